/*
 * Holds the outcome of an end-session redirect, either a wrapped response or a failure, and
 * fromIntent builds it from the returned Intent.
 */
package app.auth.oauth

import android.content.Intent
import net.openid.appauth.AuthorizationException

class EndSessionAuthorizationResult(
    private val response: EndSessionResponse?,
    private val exceptionHandler: OAuthFailure?,
) : AuthResultSource<EndSessionResponse> {

    override fun failure(): OAuthFailure? = exceptionHandler

    override fun response(): EndSessionResponse? = response

    companion object {
        fun fromIntent(intent: Intent): EndSessionAuthorizationResult {
            // An error in the Intent takes precedence, and the response is then never parsed.
            AuthorizationException.fromIntent(intent)?.let { failure ->
                return EndSessionAuthorizationResult(response = null, exceptionHandler = OAuthFailure(failure))
            }

            val response = net.openid.appauth.EndSessionResponse.fromIntent(intent)

            // Both fields stay null when the Intent carries neither an error nor a response.
            return EndSessionAuthorizationResult(
                response = response?.let { EndSessionResponse(it) },
                exceptionHandler = null,
            )
        }
    }
}
