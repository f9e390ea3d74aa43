/*
 * Opens ForgottenPasswordActivity for a result with the email passed in, using the same slide-up
 * entry and fade-out exit.
 */
package app.navigation3

import android.app.Activity
import android.content.Intent
import com.alrato.groceries.R
import com.alrato.groceries.features.forgottenpassword.activities.ForgottenPasswordActivity

class ForgottenPasswordNavigator(
  private val activity: Activity,
  private val email: String,
  private val requestCode: Int = 0,
) {
  fun navigate() {
    val intent = Intent(activity, ForgottenPasswordActivity::class.java).also {
      it.putExtra("BUNDLE_EXTRA_EMAIL", email)
    }
    // With the default request code of 0 a result is still delivered, because only negative codes
    // suppress it.
    activity.startActivityForResult(intent, requestCode)
    activity.overridePendingTransition(R.anim.slide_in_all_the_way_up, android.R.anim.fade_out)
  }
}
