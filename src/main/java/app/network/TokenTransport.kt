/*
 * Where the token is carried on a request; AUTHORIZATION is the builder default.
 */
package app.network

enum class TokenTransport {
    AUTHORIZATION,
    X_WTR_TOKEN
}
