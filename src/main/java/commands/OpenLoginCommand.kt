package commands

import android.app.Activity
import app.navigation3.LoginNavigator

/**
 * Opens sign in. With the new login enabled, sign in goes through OAuth.
 */
class OpenLoginCommand(
    private val activity: Activity,
    private val isNewLoginEnabled: Boolean,
) {
    fun execute() {
        LoginNavigator(activity, isOAuthEnabled = isNewLoginEnabled).navigate()
    }
}
