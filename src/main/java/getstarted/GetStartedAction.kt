/*
 * Sealed set of actions run when the get-started flow finishes. Each action opens the home screen
 * through HomeNavigator. LaunchAction may also open in-store onboarding pages and a screen that
 * asks for notification and location permissions. The shared helpers check the activity's current
 * permission state, so a prompt requested earlier is skipped once the permission is already
 * granted.
 */
package getstarted

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.android.hasPermission
import app.navigation3.HomeNavigator
import app.registration.launch.GetStartedLauncher
import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination
import norlabex.NorlaBexLauncher

sealed class GetStartedAction {
  abstract fun execute(activity: Activity)

  /**
   * Returns false when the permission is already granted. When Android says a rationale should be
   * shown, it returns true only for LaunchAction, so Home passes false. In every other case it
   * returns true.
   */
  protected fun needsNotificationPrompt(activity: Activity): Boolean {
    if (activity.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) return false
    return if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) this is GetStartedAction.LaunchAction
    else true
  }

  protected fun needsLocationPrompt(activity: Activity) = activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION).not()

  /**
   * Home asks no permission itself; it only passes the prompt decision to HomeNavigator.
   */
  data object Home : GetStartedAction() {
    override fun execute(activity: Activity) {
      val showNotificationsPrompt = needsNotificationPrompt(activity)
      HomeNavigator(activity, requestNotificationsPermission = showNotificationsPrompt).navigate()
    }

    override fun toString() = "Home"
  }

  data class LaunchAction(
    private val showNotificationsPrompt: Boolean,
    private val showLocationPrompt: Boolean,
    private val showInStoreOnboarding: Boolean
  ) : GetStartedAction() {
    override fun execute(activity: Activity) {
      // Home is opened first, and the onboarding and permission screens are launched after it.
      HomeNavigator(activity, inStoreOnboardingDisplayed = showInStoreOnboarding).navigate()
      // Each prompt needs both its constructor flag and a currently missing permission. Inside
      // this class, the rationale case of needsNotificationPrompt also counts as needing a prompt.
      val showNotifications = showNotificationsPrompt && needsNotificationPrompt(activity)
      val showLocation = showLocationPrompt && needsLocationPrompt(activity)
      if (showInStoreOnboarding) {
        GetStartedLauncher(
          activity,
          GetStartedNavDestination.InStoreOnboardingPages
        ).launch()
      }
      if (showNotifications || showLocation) {
        NorlaBexLauncher(activity, showNotifications, showLocation).launch()
      }
    }
  }
}
