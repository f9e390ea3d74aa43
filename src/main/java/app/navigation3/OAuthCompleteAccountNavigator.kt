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
            // Uses the same "authentication_action" key as RegistrationNavigator; OAuthActivity
            // reads the ActionType back as a Parcelable.
            putExtra("authentication_action", ActionType.CompleteAccount)
        }
        context.startActivity(intent)
    }
}
