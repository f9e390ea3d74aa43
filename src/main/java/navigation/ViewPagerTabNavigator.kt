/*
 * Implements tab navigation over a ViewPager2 that holds one fragment per tab, each at the
 * position given by its NavigationTab index. The goTo methods jump to a position, the page
 * callback turns the selected position back into a tab and reports its navId, and the tab queries
 * compare the pager's current item with those indices. Deep link, URI and navigate calls do
 * nothing here.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alrato.groceries.features.favourites.presentation.ui.fragment.FavouritesFragment
import com.alrato.groceries.features.home.fragments.HomeFragment
import com.alrato.groceries.features.loyalty.vouchers.fragments.LoyaltyHubFragment
import com.alrato.groceries.features.productcatalogue.browse.groceries.fragment.BrowseFragment
import com.alrato.groceries.features.trolley.fragments.TrolleyFragment
import logging.Logger

class ViewPagerTabNavigator(private val viewPager: ViewPager2,
                            private val logger: Logger,
                            private val onTabChanged: (navId: Int) -> Unit,
                            fragmentActivity: FragmentActivity) : TabNavigator {

    /**
     * Only page selection matters and scroll events are ignored; registerPageCallback adds it and
     * clear removes it, so onTabChanged fires only between those calls.
     */
    private val pageCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Fires on setCurrentItem changes as well as swipes; with swiping disabled, the goTo
        // methods and handleBackPress are the usual trigger.
        override fun onPageSelected(position: Int) {
            val tab = NavigationTab.findByIndex(position)
            onTabChanged(tab.navId)
        }
    }

    /**
     * Read from the pager on every access rather than cached, so queries see the page set by the
     * latest setCurrentItem.
     */
    private val currentTab: Int
        get() = viewPager.currentItem

    init {
        // Disables swiping, so the tab changes only through setCurrentItem calls made by this
        // class.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = TabPagerAdapter(fragmentActivity)
        // Keeps one page on each side of the current one attached, so neighbouring tab fragments
        // stay alive across switches.
        viewPager.offscreenPageLimit = 1
    }

    override fun openDeepLink(deepLink: String) {
        // This method not relevant to ViewPager navigation, so do nothing.
    }

    override fun openUri(uri: Uri?) {
        // This method not relevant to ViewPager navigation, so do nothing.
    }

    override fun navigate(currentScreenId: Int, navigateToId: Int, changeTabTo: NavigationTab?, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        // This method not relevant to ViewPager navigation, so do nothing.
    }

    override fun onReset() {
        // There is only one level of view pager navigation, so the tabs don't usually need to "clear".
    }

    override fun goToHome(popBackStack: Boolean) {
        // Passing false jumps straight to the page instead of smooth scrolling through the tabs in
        // between.
        viewPager.setCurrentItem(NavigationTab.HomeTab.instance.index, false)
    }

    override fun goToBrowse(popBackStack: Boolean) {
        viewPager.setCurrentItem(NavigationTab.BrowseTab.instance.index, false)
    }

    override fun goToTrolley(popBackStack: Boolean) {
        viewPager.setCurrentItem(NavigationTab.TrolleyTab.instance.index, false)
    }

    override fun goToLoyaltyHub(popBackStack: Boolean) {
        viewPager.setCurrentItem(NavigationTab.LoyaltyHubTab.instance.index, false)
    }

    override fun goToFavourites(popBackStack: Boolean) {
        viewPager.setCurrentItem(NavigationTab.FavouritesTab.instance.index, false)
    }

    override fun registerPageCallback() {
        viewPager.registerOnPageChangeCallback(pageCallback)
    }

    override fun clear() {
        viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    /**
     * Home and trolley do not count as secondary; for example the browse tab gives true and the
     * trolley tab gives false.
     */
    override fun isOnSecondaryTab(): Boolean =
        isOnBrowse() || isOnLoyaltyHub() || isOnFavourites()

    override fun isOnHomeTab(): Boolean = currentTab == NavigationTab.HomeTab.instance.index

    override fun isOnFavourites(): Boolean = currentTab == NavigationTab.FavouritesTab.instance.index

    override fun isOnTrolley(): Boolean = currentTab == NavigationTab.TrolleyTab.instance.index

    override fun isOnBrowse(): Boolean = currentTab == NavigationTab.BrowseTab.instance.index

    override fun isOnLoyaltyHub(): Boolean = currentTab == NavigationTab.LoyaltyHubTab.instance.index

    /**
     * Off the home tab, back switches to home and returns true as consumed; on home it returns
     * false, leaving the press unhandled here.
     */
    override fun handleBackPress(): Boolean {
        return when (currentTab) {
            NavigationTab.HomeTab.instance.index -> false
            else -> {
                goToHome()
                true
            }
        }
    }

    /**
     * Builds each tab's fragment on demand from its page position; being inner lets it reach the
     * navigator's logger.
     */
    private inner class TabPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = MAX_TABS
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                NavigationTab.HomeTab.instance.index -> HomeFragment.newInstance()
                NavigationTab.BrowseTab.instance.index -> BrowseFragment.create()
                NavigationTab.LoyaltyHubTab.instance.index -> LoyaltyHubFragment()
                NavigationTab.FavouritesTab.instance.index -> FavouritesFragment.createFragment()
                NavigationTab.TrolleyTab.instance.index -> TrolleyFragment()
                else -> {
                    logger.logError(message = "💥 Invalid view pager position provided: $position 💥")
                    HomeFragment.newInstance()
                }
            }
        }
    }

    companion object {
        /**
         * Page count for the adapter, one per tab branch in createFragment; any position matching
         * none of those indices takes the else branch.
         */
        const val MAX_TABS = 5
    }
}
