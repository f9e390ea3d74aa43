/*
 * Declares the tab navigation contract the app calls: switching among the five tabs, routing deep
 * links, URIs and destination ids, asking which tab is current, handling back presses, and
 * registering or clearing page callbacks.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

interface TabNavigator {
    fun openDeepLink(deepLink: String)
    fun openUri(uri: Uri?)
    fun navigate(currentScreenId: Int, navigateToId: Int, changeTabTo: NavigationTab? = null, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null)
    fun onReset()

    fun goToHome(popBackStack: Boolean = false)
    fun goToBrowse(popBackStack: Boolean = false)
    fun goToTrolley(popBackStack: Boolean = false)
    fun goToLoyaltyHub(popBackStack: Boolean = false)
    fun goToFavourites(popBackStack: Boolean = false)

    fun registerPageCallback()
    fun clear()

    fun isOnSecondaryTab(): Boolean
    fun isOnHomeTab(): Boolean
    fun isOnFavourites(): Boolean
    fun isOnTrolley(): Boolean
    fun isOnBrowse(): Boolean
    fun isOnLoyaltyHub(): Boolean

    /**
     * Returns whether the press was consumed; the view pager implementation returns false only
     * when already on the home tab.
     */
    fun handleBackPress(): Boolean
}
