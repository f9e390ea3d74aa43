/*
 * Declares the single logout callback taking a LogoutReason, implemented by BaseLogoutActivity.
 */
package app.logout

import com.alrato.sdk.services.authenticator.model.LogoutReason

interface LogoutHandler {
    fun logout(logoutReason: LogoutReason)
}
