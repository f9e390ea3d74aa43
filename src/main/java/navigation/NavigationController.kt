/*
 * Runs tab-based navigation on the NavController of a NavHostFragment, where each bottom tab is a
 * nested graph whose back stack is saved and restored when tabs switch. Every navigation it starts
 * writes the active tab's graph id into the destination arguments under "selected_tab". Once
 * registerPageCallback adds the destination listener, each destination change reads that key and
 * calls onTabChanged when the tab id differs from the stored one, otherwise onScreenChanged. clear
 * removes the listener. Tab buttons, deep links, back presses and resets all go through selectTab
 * or navigateToTab before any plain navigate.
 */
package navigation

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.extensions2.getSelectedTab
import app.extensions2.getSelectedTabFromParcels
import com.alrato.groceries.R
import navigation.NavigationTab.BrowseTab
import navigation.NavigationTab.FavouritesTab
import navigation.NavigationTab.HomeTab
import navigation.NavigationTab.LoyaltyHubTab
import navigation.NavigationTab.TrolleyTab

class NavigationController(
    private val navHostFragment: NavHostFragment,
    private val onScreenChanged: () -> Unit,
    private val onTabChanged: (Int) -> Unit,
) : TabNavigator {
    val navController get() = navHostFragment.findNavController()
    /**
     * Holds a tab's nav graph id, as returned by tabIdFromArguments, not a 0 to 4 position.
     */
    private var selectedTabIndex = 0
    private val currentDestination: NavDestination? get() = navController.currentDestination

    private val topLevelScreenIds = listOf(
        R.id.browse_screen,
        R.id.loyalty_hub_screen,
        R.id.favourites_screen,
        R.id.my_orders_screen,
        R.id.recipe_ingredients_screen,
        R.id.search_results_screen,
        R.id.multi_search_results_screen,
        R.id.product_screen,
        R.id.entertaining_browse_screen,
        R.id.promotion_screen,
        R.id.categories_screen,
        R.id.category_screen,
        R.id.meal_deal_screen,
        R.id.landing_screen,
    )

    /**
     * Reselecting the active tab pops back to its root screen, and any other tab is entered
     * through navigateToTab. findByNavId returns null for an unknown id, which never equals tab,
     * so that case always switches.
     */
    private fun selectTab(tab: NavigationTab, popDestinationBackStack: Boolean) {
        val currentTabId = tabIdFromArguments(
            navController.currentBackStackEntry?.arguments
        )
        val currentTab = NavigationTab.findByNavId(currentTabId)
        if (currentTab == tab) popToRoot(tab.rootId) else navigateToTab(
            navigationItem = tab,
            popDestinationBackStack = popDestinationBackStack,
        )
    }

    /**
     * runCatching turns a Uri.parse failure into null, and openUri ignores null.
     */
    private fun parseDeepLink(deepLink: String): Uri? {
        return runCatching { Uri.parse(deepLink) }
            .getOrNull()
    }

    /**
     * The pop is not inclusive, so the root screen stays on top. NavController returns false and
     * leaves the stack as it is when rootId is not on it.
     */
    private fun popToRoot(rootId: Int) = navController.popBackStack(rootId, false)

    /**
     * Navigates to the tab's graph, popping back to the start destination.
     */
    private fun navigateToTab(
        navigationItem: NavigationTab,
        args: Bundle = bundleOf(),
        popDestinationBackStack: Boolean = false,
    ) {
        // PopUpTo the start destination with saveState, together with restoreState, stores the
        // stack of the tab being left and brings back the saved stack of the tab being entered.
        // Single-top avoids a duplicate of the tab's entry when it is already on top.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()

        // Remember the tab shown before navigating to the new graph.
        selectedTabIndex = tabIdFromArguments(
            navController.currentBackStackEntry?.arguments
        )

        // Tags the destination reached with this tab's graph id so the listener attributes it to
        // this tab.
        args.putInt("selected_tab", navigationItem.navId)
        navController.navigate(
            resId = navigationItem.navId,
            args = args,
            navOptions = navOptions,
        )

        // Runs after navigate, so a stack brought back by restoreState is cut down to the tab's
        // root screen.
        if (popDestinationBackStack) {
            popToRoot(navigationItem.rootId)
        }
    }

    private fun Uri.tabFromPathSegments(): NavigationTab? {
        val firstPathSegment = pathSegments?.firstOrNull() ?: return null
        return NavigationTab.findByName(firstPathSegment)
    }

    private fun Uri.tabFromQuery(): NavigationTab? {
        // A missing, non-numeric or unknown selected_tab value gives null.
        val queryParam = getQueryParameter(
            "selected_tab"
        ) ?: return null
        val tabId = queryParam.toIntOrNull() ?: return null
        return NavigationTab.findByNavId(tabId)
    }

    private fun tabIdFromArguments(arguments: Bundle?): Int {
        // Tries getSelectedTab, then getSelectedTabFromParcels, then the Home graph id, so a null
        // bundle counts as the Home tab.
        return arguments?.getSelectedTab()
            ?: arguments?.getSelectedTabFromParcels()
            ?: NavigationTab.HomeTab.navId
    }

    /**
     * Each change fires exactly one callback, then stores the new id either way.
     */
    private fun updateSelectedTab(arguments: Bundle?) {
        val newIndex = tabIdFromArguments(arguments)
        if (newIndex != selectedTabIndex) {
            onTabChanged(newIndex)
        } else {
            onScreenChanged()
        }
        selectedTabIndex = newIndex
    }

    private val destinationListener = NavController.OnDestinationChangedListener { _, _, arguments ->
        updateSelectedTab(arguments)
    }

    private fun isOnTopLevelTab() = isOnHomeTab() || isOnBrowse() ||
            isOnLoyaltyHub() || isOnFavourites() || isOnTrolley()

    fun navigateToHome() {
        val tab = NavigationTab.HomeTab
        val index = tab.navId
        // setGraph replaces the graph and the back stack, starting main_nav_graph tagged with the
        // Home graph id.
        navController.setGraph(R.navigation.main_nav_graph, bundleOf("selected_tab" to tab.navId))
        selectedTabIndex = index
    }

    override fun openDeepLink(deepLink: String) {
        openUri(parseDeepLink(deepLink))
    }

    override fun clear() = navController.removeOnDestinationChangedListener(destinationListener)

    override fun navigate(
        currentScreenId: Int,
        navigateToId: Int,
        changeTabTo: NavigationTab?,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        // Does nothing unless the calling screen is still current, so a request from a screen
        // already left is dropped.
        if (currentDestination?.id == currentScreenId) {
            if (changeTabTo != null) {
                // Switches the tab and cuts it to its root first, so navigateToId lands on top of
                // that root.
                navigateToTab(changeTabTo, popDestinationBackStack = true)
            }

            // Read after any tab switch, so the tab copied in is the one now shown. It writes into
            // the caller's bundle when one is given.
            val csArguments = navController.currentBackStackEntry?.arguments
            val selectedTab = csArguments.getSelectedTab() ?: csArguments.getSelectedTabFromParcels()
            var newArgs = args

            if (selectedTab != null) {
                if (newArgs == null) newArgs = bundleOf()
                newArgs.putInt("selected_tab", selectedTab)
            }

            navController.navigate(
                resId = navigateToId,
                args = newArgs,
                navOptions = navOptions,
                navigatorExtras = navigatorExtras
            )
        }
    }

    override fun isOnSecondaryTab() = currentDestination?.id in topLevelScreenIds

    override fun isOnHomeTab() = currentDestination?.id == NavigationTab.HomeTab.rootId

    override fun goToHome(popBackStack: Boolean) = selectTab(HomeTab, popBackStack)

    override fun isOnFavourites() = currentDestination?.id == NavigationTab.FavouritesTab.rootId

    /**
     * Every tab ends at its root screen, and Home comes last so it is the tab left showing.
     */
    override fun onReset() {
        goToTrolley(true)
        goToFavourites(true)
        goToLoyaltyHub(true)
        goToBrowse(true)
        goToHome(true)
    }

    /**
     * Returns false only on the Home root screen, leaving the press to the caller. On another tab
     * root it goes Home, and anywhere else it pops one entry.
     */
    override fun handleBackPress(): Boolean {
        return if (!isOnHomeTab()) {
            if (isOnTopLevelTab()) {
                goToHome()
            } else {
                navController.popBackStack()
            }
            true
        } else {
            false
        }
    }

    override fun goToBrowse(popBackStack: Boolean) = selectTab(BrowseTab, popBackStack)

    override fun isOnLoyaltyHub() = currentDestination?.id == LoyaltyHubTab.rootId

    override fun registerPageCallback() = navController.addOnDestinationChangedListener(destinationListener)

    override fun openUri(uri: Uri?) {
        if (uri == null) return
        val validatedUri = uri.filterXmlNavUri() ?: return

        // Uses only getSelectedTab, without the parcel fallback.
        val currentTabId = navController.currentBackStackEntry?.arguments?.getSelectedTab()
        val fromQuery = validatedUri.tabFromQuery()

        // The query parameter wins over the path, and a tab found this way is entered without
        // popping its restored stack.
        val selectedTab = fromQuery ?: validatedUri.tabFromPathSegments()
        if (selectedTab != null) {
            navigateToTab(selectedTab)
        }

        val selectedTabId = selectedTab?.navId ?: currentTabId ?: NavigationTab.HomeTab.navId
        val xmlDeepLink = validatedUri
            .buildUpon()
            .appendQueryParameter("selected_tab", selectedTabId.toString())
            .build()
        navController.navigate(xmlDeepLink)
    }

    override fun goToTrolley(popBackStack: Boolean) = selectTab(TrolleyTab, popBackStack)

    override fun goToLoyaltyHub(popBackStack: Boolean) = selectTab(LoyaltyHubTab, popBackStack)

    override fun isOnTrolley() = currentDestination?.id == NavigationTab.TrolleyTab.rootId

    override fun goToFavourites(popBackStack: Boolean) = selectTab(FavouritesTab, popBackStack)

    override fun isOnBrowse() = currentDestination?.id == NavigationTab.BrowseTab.rootId
}
