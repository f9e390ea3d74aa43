/*
 * Whether a request needs a session token; SESSION_TOKEN_REQUIRED is the builder default.
 */
package app.network

enum class TokenRequirement {
    NO_TOKEN_REQUIRED,
    SESSION_TOKEN_REQUIRED,
}
