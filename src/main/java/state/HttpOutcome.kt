/*
 * Classifies an HTTP status code as success, unauthorized (401), forbidden (403) or other, and
 * counts 401 and 403 as authentication failures.
 */
package state

import java.net.HttpURLConnection

sealed class HttpOutcome {
    object Success : HttpOutcome()
    object Unauthorized : HttpOutcome()
    object Forbidden : HttpOutcome()
    object Other : HttpOutcome()

    fun isAuthFailure(): Boolean = this is Unauthorized || this is Forbidden

    companion object {
        /**
         * Any code from 200 to 299 maps to Success. Redirects, 404 and 500 all fall to Other.
         */
        fun fromCode(code: Int): HttpOutcome = when (code) {
            in 200..299          -> Success
            HttpURLConnection.HTTP_UNAUTHORIZED -> Unauthorized
            HttpURLConnection.HTTP_FORBIDDEN    -> Forbidden
            else                 -> Other
        }
    }
}
