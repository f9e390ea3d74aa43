package com.alrato.groceries.features.trolley.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.DeepLinkLauncher
import app.navigation4.AppDeepLinks
import com.alrato.groceries.R
import javax.inject.Inject
import navigation.NavigationDestination

/**
 * Navigation out of the trolley tab. The tab is a page of the home pager; only when it is hosted
 * in the trolley navigation graph can it reach other screens by that graph's actions.
 */
class ExternalNavigator @Inject constructor() {

    fun navigationActions(fragment: Fragment): Map<Int, NavigationDestination> =
        if (fragment.parentFragment is NavHostFragment) {
            mapOf(
                R.id.search_screen to
                    NavigationDestination.NavigationAction(R.id.trolley_screen, R.id.navigate_to_search_screen),
            )
        } else {
            emptyMap()
        }

    fun navigateToShoppingList(fragment: Fragment) {
        DeepLinkLauncher(fragment.requireContext(), AppDeepLinks().shoppingList()).launch()
    }
}
