/*
 * Picks and prepares the main screen's tab navigator from one flag. With bottom navigation enabled
 * it builds a NavigationController over the nav host, calls navigateToHome and shows the fragment
 * container. Otherwise it builds a ViewPagerTabNavigator, registers its page callback, hides the
 * container and shows the pager. onScreenChanged is passed only on the bottom navigation path.
 */
package navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.view.setGone
import app.view.setVisible
import logging.Logger

class TabNavigatorFactory(private val isBottomNavigationEnabled: Boolean,
                          private val fragmentContainer: FragmentContainerView,
                          private val viewPager: ViewPager2,
                          private val logger: Logger,
                          private val fragmentActivity: FragmentActivity,
                          private val navHostFragment: NavHostFragment,
                          private val onScreenChanged: () -> Unit,
                          private val onTabChanged: (navId: Int) -> Unit) {

    fun create(): TabNavigator {
        return if (isBottomNavigationEnabled) {
            // Bottom navigation
            NavigationController(navHostFragment, onScreenChanged, onTabChanged)
                .apply {
                    navigateToHome()
                    fragmentContainer.setVisible()
                }
        } else {
            // View pager tabs
            ViewPagerTabNavigator(viewPager, logger, onTabChanged, fragmentActivity)
                .apply {
                    // Done here so the returned pager navigator reports tab changes at once;
                    // calling clear on it unregisters the callback again.
                    registerPageCallback()
                    fragmentContainer.setGone()
                    viewPager.setVisible()
                }
        }
    }
}
