/*
 * Logs out through the auth client, choosing which logout call to make by whether the token has
 * expired.
 */
package app.account4

import app.auth4.AuthClient
import com.alrato.sdk.services.authenticator.model.LogoutParams
import com.alrato.sdk.services.authenticator.model.LogoutReason

class LogoutService(private val authenticator: AuthClient) {

    suspend fun logout(logoutReason: LogoutReason) {
        // An expired token takes the reason-only logout, while a live token gets a basic logout
        // built around the same reason.
        if (authenticator.isTokenExpired) {
            authenticator.logoutWithReason(logoutReason)
        } else {
            authenticator.logout(LogoutParams.BasicLogout(logoutReason))
        }
    }
}
