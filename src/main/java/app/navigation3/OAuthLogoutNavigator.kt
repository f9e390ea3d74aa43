/*
 * Opens OAuthActivity with a logout action that wraps the reason, through the caller's launcher
 * when one is given and a plain startActivity otherwise.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.identity.authentication.ui.ActionType
import com.alrato.identity.authentication.ui.OAuthActivity
import com.alrato.sdk.services.authenticator.model.LogoutReason
import androidx.activity.result.ActivityResultLauncher

class OAuthLogoutNavigator(
  private val context: Context,
  private val logoutReason: LogoutReason,
  private val launcher: ActivityResultLauncher<Intent>? = null,
) {
  fun navigate() {
    val intent = Intent(context, OAuthActivity::class.java).putExtra(
      "authentication_action", ActionType.Logout(logoutReason)
    )
    // Without a launcher no result is delivered back to the caller.
    launcher?.launch(intent) ?: context.startActivity(intent)
  }
}
