package commands

import android.app.Activity
import app.navigation3.RegistrationNavigator

/**
 * Opens account registration. With the new login enabled, registration goes through OAuth.
 */
class OpenRegistrationCommand(
    private val activity: Activity,
    private val isNewLoginEnabled: Boolean,
) {
    fun execute() {
        RegistrationNavigator(activity, isOAuthEnabled = isNewLoginEnabled).open()
    }
}
