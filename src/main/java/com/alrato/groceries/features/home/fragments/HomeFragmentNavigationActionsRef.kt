/*
 * A supplier that returns the fragment's map from Int keys to navigation destinations. The map is
 * fetched from HomeFragment.getNavigationActions on every call.
 */
package com.alrato.groceries.features.home.fragments

import navigation.NavigationDestination

class HomeFragmentNavigationActionsRef(private val receiver: HomeFragment) : () -> Map<Int, NavigationDestination> {
    override fun invoke(): Map<Int, NavigationDestination> {
        return HomeFragment.getNavigationActions(receiver)
    }
}
