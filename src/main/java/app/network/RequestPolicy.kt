/*
 * Describes how a network request is sent: whether a token is needed, the request kind, the token
 * type and transport, retries, timeout and retry handlers per status code. A builder collects
 * settings through chained calls, and build() copies its values into a RequestPolicy.
 */
package app.network

import app.retry.RetryHandler
import app.retry.ServerUnavailableHandler

class RequestPolicy(builder: RequestPolicyBuilder) {
    val auth: TokenRequirement = builder.auth
    val type: RequestType = builder.type
    /**
     * The builder has no setters for retryCount or timeoutMillis, so every policy keeps the
     * defaults of 3 and 1.
     */
    val retryCount: Int = builder.retryCount
    val timeoutMillis: Long = builder.timeoutMillis
    val authentication: Boolean = builder.authentication
    fun isAuthentication(): Boolean = authentication
    val tokenType: TokenType = builder.tokenType
    val tokenTransport: TokenTransport = builder.tokenTransport
    val token: String? = builder.token
    /**
     * Maps a status code to the handler that retries it. By default only 503 has a handler.
     */
    val handlers: Map<Int, RetryHandler> = builder.handlers
    val version: Int = 1

    /**
     * A policy with every builder default: session token required, REST, access token carried in
     * AUTHORIZATION, not authentication, and no token.
     */
    constructor() : this(RequestPolicyBuilder())

    companion object {
        /**
         * Same as RequestPolicyBuilder(), for callers that name the builder RequestPolicy.Builder().
         */
        @Suppress("FunctionName")
        fun Builder() = RequestPolicyBuilder()
    }

    class RequestPolicyBuilder {
        var auth = TokenRequirement.SESSION_TOKEN_REQUIRED
            private set
        var type = RequestType.REST
            private set
        var tokenType = TokenType.ACCESS
            private set
        var tokenTransport = TokenTransport.AUTHORIZATION
            private set
        var authentication = false
            private set
        var token: String? = null
            private set
        var retryCount: Int = 3
            private set
        var timeoutMillis: Long = 1L
            private set
        var handlers: MutableMap<Int, RetryHandler> = defaultHandlers()
            private set

        fun auth(auth: TokenRequirement) = apply { this.auth = auth }

        fun authentication(isAuthentication: Boolean) = apply { authentication = isAuthentication }

        fun token(token: String) = apply { this.token = token }

        /**
         * handler adds or replaces a single entry and keeps the default 503 handler. handlers
         * swaps in a mutable copy of the given map, which drops 503 unless that map includes it.
         */
        fun handler(key: Int, value: RetryHandler) = apply { handlers[key] = value }

        fun handlers(handlers: Map<Int, RetryHandler>) = apply { this.handlers = handlers.toMutableMap() }

        fun tokenTransport(tokenTransport: TokenTransport) = apply { this.tokenTransport = tokenTransport }

        fun tokenType(tokenType: TokenType) = apply { this.tokenType = tokenType }

        fun type(type: RequestType) = apply { this.type = type }

        fun build() = RequestPolicy(this)

        companion object {
            // Returns a new map on each call, so each builder changes only its own map.
            fun defaultHandlers(): MutableMap<Int, RetryHandler> {
                return mutableMapOf(503 to ServerUnavailableHandler())
            }
        }
    }
}
