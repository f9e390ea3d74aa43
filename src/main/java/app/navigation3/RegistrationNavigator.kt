/*
 * Starts either OAuthActivity for registration or RegistrationActivity, depending on
 * isOAuthEnabled. It then uses either a plain start or a start for result, depending on
 * requestCode.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.features.registration.activities.RegistrationActivity
import com.alrato.identity.authentication.ui.ActionType
import com.alrato.identity.authentication.ui.OAuthActivity

class RegistrationNavigator(
    private val activity: Activity,
    private val isCaldeTiaFlow: Boolean = false,
    private val requestCode: Int = 0,
    private val isOAuthEnabled: Boolean,
) {
    fun open() {
        val intent = Intent().apply {
            when {
                // OAuth takes priority whenever it is enabled. The same isCaldeTiaFlow value is
                // sent under a different key for each target.
                isOAuthEnabled -> {
                    setClass(activity, OAuthActivity::class.java)
                    putExtra("authentication_action", ActionType.Registration)
                    putExtra("isSpg", isCaldeTiaFlow)
                }

                else -> {
                    setClass(activity, RegistrationActivity::class.java)
                    putExtra("is_scan_pay_go_flow", isCaldeTiaFlow)
                }
            }
        }
        when {
            // A requestCode of 0, the default, gives a plain start. Any other value, for example
            // 42, starts for result, and the result comes back to the caller's onActivityResult
            // with that code.
            requestCode != 0 -> activity.startActivityForResult(intent, requestCode)
            else -> activity.startActivity(intent)
        }
    }
}
