package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.identity.authentication.ui.ActionType
import com.alrato.identity.authentication.ui.OAuthActivity

/**
 * Little navigator to complete the current account
 */
class OAuthCompleteAccountNavigator(private val context: Context) {
    fun open() {
        val intent = Intent(context, OAuthActivity::class.java).apply {
            // Uses the same "authentication_action" key as RegistrationNavigator, with
            // CompleteAccount's value sent instead of the ActionType itself.
            putExtra("authentication_action", ActionType.CompleteAccount.value)
        }
        context.startActivity(intent)
    }
}
