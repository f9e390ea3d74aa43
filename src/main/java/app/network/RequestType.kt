/*
 * Kinds of request a policy can describe; REST is the builder default.
 */
package app.network

enum class RequestType {
    REST,
    GRAPHQL
}
