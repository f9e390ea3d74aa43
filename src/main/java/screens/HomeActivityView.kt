package screens

import bannertypes.BannerType
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.features.home.activities.Navigator

/**
 * What the home tab needs from the activity that hosts it. The host must implement it: the home
 * fragment refuses to attach to any other activity.
 */
interface HomeActivityView : Navigator {
    fun goTrolley()

    fun openBookSlot()

    /** False while a dialog or the loading overlay covers the screen. */
    fun canShowDialog(): Boolean

    fun setStatusBarColor(statusBarColor: Int)

    fun showBanner(type: BannerType)

    /** The home header started moving; the activity holds back what would interrupt it. */
    fun onHomeInteractionStarted()

    fun onHomeInteractionEnded()

    fun openCheckout(screen: FirebaseScreen)

    /** Drops the changes of the order being amended. */
    fun discardChanges(orderId: String)
}
