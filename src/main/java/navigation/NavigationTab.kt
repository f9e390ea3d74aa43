/*
 * Defines the five bottom tabs as singletons, each linking a nested graph id to its root screen
 * id, a lowercase name matched against deep-link paths, and a position from 0 to 4. The companion
 * lookups map a name, graph id or position back to a tab, and each lookup falls back differently
 * when nothing matches.
 */
package navigation

import app.datetime.toLowerCaseUk
import com.alrato.groceries.R

sealed class NavigationTab private constructor(
    val navId: Int,
    val rootId: Int,
    val name: String,
    val index: Int,
) {
    /** The tab object itself. */
    val instance: NavigationTab
        get() = this

    object HomeTab : NavigationTab(
        navId = R.id.home_nav_graph,
        rootId = R.id.home_screen,
        name = "home",
        index = 0,
    )

    object BrowseTab : NavigationTab(
        navId = R.id.browse_nav_graph,
        rootId = R.id.browse_screen,
        name = "browse",
        index = 1,
    )

    object LoyaltyHubTab : NavigationTab(
        navId = R.id.loyalty_hub_nav_graph,
        rootId = R.id.loyalty_hub_screen,
        name = "loyalty",
        index = 2,
    )

    object FavouritesTab : NavigationTab(
        navId = R.id.favourites_nav_graph,
        rootId = R.id.favourites_screen,
        name = "favourites",
        index = 3,
    )

    object TrolleyTab : NavigationTab(
        navId = R.id.trolley_nav_graph,
        rootId = R.id.trolley_screen,
        name = "trolley",
        index = 4,
    )

    companion object {
        /**
         * Compares the toLowerCaseUk form of the input with each tab name. Any unknown name,
         * including an empty one, gives HomeTab instead of null.
         */
        fun findByName(name: String) = when (name.toLowerCaseUk()) {
            HomeTab.name -> HomeTab
            BrowseTab.name -> BrowseTab
            LoyaltyHubTab.name -> LoyaltyHubTab
            FavouritesTab.name -> FavouritesTab
            TrolleyTab.name -> TrolleyTab
            else -> HomeTab
        }

        /**
         * Unlike the other two lookups, an unknown id gives null, which callers use to detect that
         * no tab matched.
         */
        fun findByNavId(navId: Int) = when (navId) {
            HomeTab.navId -> HomeTab
            BrowseTab.navId -> BrowseTab
            LoyaltyHubTab.navId -> LoyaltyHubTab
            FavouritesTab.navId -> FavouritesTab
            TrolleyTab.navId -> TrolleyTab
            else -> null
        }

        /**
         * An index outside 0 to 4 falls back to HomeTab.
         */
        fun findByIndex(index: Int) = when (index) {
            HomeTab.index -> HomeTab
            BrowseTab.index -> BrowseTab
            LoyaltyHubTab.index -> LoyaltyHubTab
            FavouritesTab.index -> FavouritesTab
            TrolleyTab.index -> TrolleyTab
            else -> HomeTab
        }
    }
}
