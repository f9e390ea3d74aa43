/*
 * Starts HomeActivity with two flags, both false by default: whether to request notification
 * permission and whether in-store onboarding has already been displayed.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.home.activities.HomeActivity

class HomeNavigator(
  private val context: Context,
  private val requestNotificationsPermission: Boolean = false,
  private val inStoreOnboardingDisplayed: Boolean = false,
) {
  fun navigate() {
    val intent = Intent(context, HomeActivity::class.java)
      .putExtra("request_notifications_permission", requestNotificationsPermission)
      .putExtra("in_store_onboarding_displayed", inStoreOnboardingDisplayed)
    context.startActivity(intent)
  }
}
