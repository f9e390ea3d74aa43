/*
 * Turns an authorization redirect Intent into a result that holds either a wrapped AppAuth
 * authorization response or an OAuthFailure. That response later supplies the token exchange
 * request, and the failure is mapped to an SDK exception.
 */
package app.auth.oauth

import android.content.Intent
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

data class OAuthAuthorizationResult(
    private val response: AppAuthAuthorizationResponse?,
    private val exceptionHandler: OAuthFailure?,
) : AuthResultSource<AppAuthAuthorizationResponse> {

    override fun response(): AppAuthAuthorizationResponse? = response

    /**
     * These overrides return the fields directly, with the same result as the interface defaults.
     */
    override fun responseOrNull(): AppAuthAuthorizationResponse? = response

    override fun failure(): OAuthFailure? = exceptionHandler

    override fun failureOrNull(): OAuthFailure? = exceptionHandler

    companion object {
        fun fromIntent(intent: Intent): OAuthAuthorizationResult {
            // Errors are checked first, so an Intent that carries an error never yields a
            // response.
            AuthorizationException.fromIntent(intent)?.let { failure ->
                return OAuthAuthorizationResult(response = null, exceptionHandler = OAuthFailure(failure))
            }

            val response = AuthorizationResponse.fromIntent(intent)
            // Both fields are null when the Intent carries neither, so callers must handle that
            // case too.
            return OAuthAuthorizationResult(
                response = response?.let(::AppAuthAuthorizationResponse),
                exceptionHandler = null,
            )
        }
    }
}
