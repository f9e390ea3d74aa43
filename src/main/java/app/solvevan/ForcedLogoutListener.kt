/*
 * Receives forced-logout warnings; showLoginScreen defaults to false, while the message and the
 * reason are always required.
 */
package app.solvevan

import com.alrato.sdk.services.authenticator.model.LogoutReason

interface ForcedLogoutListener {
    fun showForcedLoggedOutWarning(showLoginScreen: Boolean = false, logoutMessage: String, reason: LogoutReason)
}
