/*
 * Chooses between the OAuth screen and the classic login screen, builds the matching intent and
 * starts it. Both intents carry the scan-pay-go flag; only the classic one also carries the
 * soft-lock child id and the account-creation, password and email flags. When a redirect target is
 * set, slot data and the redirect are added and the screen opens for a result. A supplied launcher
 * takes precedence over the activity in both paths.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import app.slot.ShoppingSlot
import com.alrato.groceries.features.login.activities.LoginActivity
import com.alrato.identity.authentication.ui.OAuthActivity
import androidx.activity.result.ActivityResultLauncher
import login.state.LoginState

class LoginNavigator(
  private val activity: Activity,
  private val hideCreateAccount: Boolean = false,
  private val redirectToOnActivityResult: String? = null,
  private val showSoftLockedState: Boolean = false,
  private val updatedEmail: Boolean = false,
  private val changedPassword: Boolean = false,
  private val navigationInfo: ShoppingSlot? = null,
  private val isCaldeTiaFlow: Boolean = false,
  private val isOAuthEnabled: Boolean,
  private val requestCode: Int = 0,
  private val launcher: ActivityResultLauncher<Intent>? = null,
) {
  private fun buildLoginIntent(): Intent {
    // Converts the soft-lock flag into the id of the view child the login screen starts on.
    val loginChildId = LoginState.ShowSoftLockedFlag.toInt(showSoftLockedState)
    return Intent(activity, LoginActivity::class.java)
      .putExtra("hide_create_account", hideCreateAccount)
      .putExtra("initial_login_view_child_id", loginChildId)
      .putExtra("changed_password", changedPassword)
      .putExtra("updated_email", updatedEmail)
      .putExtra("is_scan_pay_go_flow", isCaldeTiaFlow)
  }

  private fun buildOAuthIntent(): Intent {
    return Intent(activity, OAuthActivity::class.java)
      .putExtra("is_scan_pay_go_flow", isCaldeTiaFlow)
  }

  fun navigate() {
    val intent = if (isOAuthEnabled) buildOAuthIntent() else buildLoginIntent()

    if (redirectToOnActivityResult != null) {
      intent.putExtra("book_slot_data", navigationInfo)
        .putExtra("redirect_to_on_result", redirectToOnActivityResult)
      // launch returns Unit, so the elvis fallback runs only when no launcher was given, and only
      // then is requestCode used with startActivityForResult.
      launcher?.launch(intent) ?: activity.startActivityForResult(intent, requestCode)
      return
    }

    // Without a redirect and without a launcher, the screen is started plainly and no result comes
    // back.
    launcher?.launch(intent) ?: activity.startActivity(intent)
  }
}
