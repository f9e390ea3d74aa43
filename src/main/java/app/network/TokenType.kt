/*
 * Which token a request uses; isTypeNone is true only for NONE.
 */
package app.network

enum class TokenType {
    ACCESS,
    REFRESH,
    ACCESS_IF_AVAILABLE,
    NONE;

    val isTypeNone: Boolean get() = this == NONE
}
