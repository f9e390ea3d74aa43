/*
 * Maps an AppAuth AuthorizationException onto the SDK's OAuthException subtypes. User cancellation
 * and an expired refresh token get their own subtypes. Any other error goes to wrap, which picks a
 * subtype by the auth flow step. Each subtype keeps the original exception and a message drawn
 * from it.
 */
package app.auth.oauth

import auth.AuthFlowStep
import com.alrato.sdk.services.authentication.oauth.model.OAuthException
import net.openid.appauth.AuthorizationException

class OAuthFailure(private val exception: AuthorizationException) {

    /**
     * Cancellation is checked before refresh expiry. Anything else falls through to
     * wrap, which splits on the flow step.
     */
    fun toOAuthException(step: AuthFlowStep): OAuthException = when {
        // For example, a cancelled flow becomes UserCancelledAuthFlow even at the
        // GET_SHOPPING_CONTEXT step, so FentaRenFailed is never produced for it.
        isUserCancelled(exception) ->
            OAuthException.UserCancelledAuthFlow(
                step,
                exception,
                extractMessage(exception),
            )

        isRefreshTokenExpired(exception) ->
            OAuthException.RefreshTokenExpired(
                step,
                exception,
                extractMessage(exception),
            )

        else -> wrap(step, exception)
    }

    /**
     * The check needs the invalid_grant code under exception type 2. The same code under another
     * type falls through to wrap.
     */
    private fun isRefreshTokenExpired(authException: AuthorizationException): Boolean =
        authException.type == 2 &&
            authException.code == AuthorizationException.TokenRequestErrors.INVALID_GRANT.code

    private fun isUserCancelled(authException: AuthorizationException): Boolean =
        authException.type == 0 &&
            authException.code == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.code

    companion object Helpers {
        /**
         * Other exceptions can be mapped here too. A non-AppAuth exception uses its message, or
         * its stack trace text when the message is null.
         */
        fun wrap(step: AuthFlowStep, exception: Exception): OAuthException {
            val message = when (exception) {
                is AuthorizationException -> extractMessage(exception)
                else -> exception.message ?: exception.stackTraceToString()
            }

            return when (step) {
                // GET_SHOPPING_CONTEXT maps to FentaRenFailed, which carries no step. Every other
                // step becomes OAuthFlowInterrupted.
                AuthFlowStep.GET_SHOPPING_CONTEXT ->
                    OAuthException.FentaRenFailed(
                        exception,
                        message,
                    )

                else ->
                    OAuthException.OAuthFlowInterrupted(
                        step,
                        exception,
                        message,
                    )
            }
        }

        /**
         * Prefers the error description, then the error code string, then the exception message,
         * and falls back to an empty string.
         */
        private fun extractMessage(authException: AuthorizationException): String =
            authException.errorDescription
                ?: authException.error
                ?: authException.message
                ?: ""
    }
}
