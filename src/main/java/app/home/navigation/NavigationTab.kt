/*
 * Defines the bottom navigation tabs. Each tab is a BottomNavItem carrying its icons, label,
 * colours and optional badge, and is also a NavigationTab that reports its analytics screen and
 * handles a tap. On a tap, onTabClick receives the TabNavigator and the permission listener. Four
 * of the five tabs call their goTo method only when the navigator says they are not already
 * showing, so a repeat tap does nothing. Home and Trolley are data classes whose constructor
 * values pick the icon and badge, so they need a new instance whenever those values change; the
 * other three are singletons.
 */
package app.home.navigation

import app.typography.ColorTokens
import app.ui.navigation.Badge
import app.ui.navigation.BottomNavItem
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.CaldeTiaPermissionListener
import com.alrato.ui.utils.StringContent
import navigation.TabNavigator

/**
 * Every tab implements both members, but only SearchTab uses the listener argument.
 */
interface NavigationTab {
    fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener)
    fun getFirebaseScreen(): FirebaseScreen

    /**
     * The two flags set Home's badge and selected icon. showWarningBadge = true adds
     * Badge.WarningBadge and false gives no badge. isPrideImageryEnabled swaps in the rainbow
     * selected icon. As a data class, two Home values with equal flags are equal.
     */
    data class Home(
    val isPrideImageryEnabled: Boolean,
    val showWarningBadge: Boolean
) : BottomNavItem(
        navId = navigation.NavigationTab.HomeTab.navId,
        iconSlotAtom = R.drawable.ic_home,
        unselectedIconColor = ColorTokens.colorCLower,
        text = StringContent.Resources(R.string.home_navigation_home),
        unselectedTextColorToken = ColorTokens.colorWLower,
        badge = if (showWarningBadge) Badge.WarningBadge else null,
        selectedIcon = if (isPrideImageryEnabled) R.drawable.rainbow_ic_home_selected else R.drawable.ic_home_selected
    ), NavigationTab {
        override fun getFirebaseScreen(): FirebaseScreen.Home = FirebaseScreen.Home

        /**
         * A tap on an already active Home tab neither navigates nor reloads.
         */
        override fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener) {
            if (!navigationWrapper.isOnHomeTab()) {
                navigationWrapper.goToHome()
            }
        }
    }

    /**
     * LoyaltyHubTab passes no selected icon colour or selected text colour, so those values fall
     * back to BottomNavItem's parameter defaults.
     */
    object LoyaltyHubTab : BottomNavItem(
        navId = navigation.NavigationTab.LoyaltyHubTab.navId,
        iconSlotAtom = R.drawable.ic_loyalty_hub,
        unselectedIconColor = ColorTokens.colorCLower,
        text = StringContent.Resources(R.string.home_navigation_loyalty_hub_label),
        unselectedTextColorToken = ColorTokens.colorWLower,
        selectedIcon = R.drawable.ic_loyalty_hub_selected
    ), NavigationTab {
        override fun getFirebaseScreen(): FirebaseScreen.LoyaltyHubWithVouchers = FirebaseScreen.LoyaltyHubWithVouchers

        override fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener) {
            if (!navigationWrapper.isOnLoyaltyHub()) {
                navigationWrapper.goToLoyaltyHub()
            }
        }
    }

    /**
     * SearchTab reuses the BrowseTab navId, so the search tab and the browse destination share one
     * id.
     */
    object SearchTab : BottomNavItem(
        navId = navigation.NavigationTab.BrowseTab.navId,
        iconSlotAtom = R.drawable.ic_search,
        unselectedIconColor = ColorTokens.colorCLower,
        text = StringContent.Resources(R.string.home_navigation_search),
        unselectedTextColorToken = ColorTokens.colorWLower,
        selectedIconColor = ColorTokens.colorCLower,
        selectedTextColor = ColorTokens.colorSelected
    ), NavigationTab {
        override fun getFirebaseScreen(): FirebaseScreen.Search = FirebaseScreen.Search

        /**
         * A tap while browse is already showing calls onPermissionDenied and does not navigate.
         * Otherwise onPermissionGranted runs before goToBrowse, so the listener acts ahead of the
         * navigation.
         */
        override fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener) {
            if (navigationWrapper.isOnBrowse()) {
                listener.onPermissionDenied()
            } else {
                listener.onPermissionGranted()
                navigationWrapper.goToBrowse()
            }
        }
    }

    object FavouritesTab : BottomNavItem(
        navId = navigation.NavigationTab.FavouritesTab.navId,
        iconSlotAtom = R.drawable.ic_favourites,
        unselectedIconColor = ColorTokens.colorCLower,
        text = StringContent.Resources(R.string.home_navigation_favourites),
        unselectedTextColorToken = ColorTokens.colorWLower,
        selectedIconColor = ColorTokens.colorCLower,
        selectedTextColor = ColorTokens.colorSelected
    ), NavigationTab {
        override fun getFirebaseScreen(): FirebaseScreen.Favourites = FirebaseScreen.Favourites

        override fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener) {
            if (!navigationWrapper.isOnFavourites()) {
                navigationWrapper.goToFavourites()
            }
        }
    }

    /**
     * The count sets both icon and badge. With badgeItemCount = 3, the tab shows the with-items
     * icon and a count badge built from 3 and colorA5. With 0 or any negative value, it shows the
     * closed icon and no badge.
     */
    data class Trolley(private val badgeItemCount: Int) : BottomNavItem(
        navId = navigation.NavigationTab.TrolleyTab.navId,
        iconSlotAtom = if (badgeItemCount > 0) R.drawable.ic_trolley_with_items else R.drawable.ic_trolley_closed,
        unselectedIconColor = ColorTokens.colorCLower,
        text = StringContent.Resources(R.string.home_navigation_trolley),
        unselectedTextColorToken = ColorTokens.colorWLower,
        selectedIconColor = ColorTokens.colorCLower,
        selectedTextColor = ColorTokens.colorSelected,
        badge = if (badgeItemCount > 0) Badge.CountBadge.create(badgeItemCount, ColorTokens.colorA5) else null
    ), NavigationTab {
        override fun getFirebaseScreen(): FirebaseScreen.Trolley = FirebaseScreen.Trolley

        override fun onTabClick(navigationWrapper: TabNavigator, listener: CaldeTiaPermissionListener) {
            if (!navigationWrapper.isOnTrolley()) {
                navigationWrapper.goToTrolley()
            }
        }
    }
}
