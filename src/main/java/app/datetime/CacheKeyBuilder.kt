/*
 * Builds a cache key from the request arguments joined with ", " followed by the session id.
 */
package app.datetime

import com.alrato.sdk.services.authenticator.model.AuthenticationState

object CacheKeyBuilder {
    /**
     * A null state appends the text null, e.g. args a and b give "a, bnull".
     */
    fun buildCacheKey(authStatus: AuthenticationState?, vararg requestArgs: String): String = "${requestArgs.joinToString()}${authStatus?.sessionId}"
}
