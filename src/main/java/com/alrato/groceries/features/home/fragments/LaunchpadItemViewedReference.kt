/*
 * Lets the launchpad view report an item as viewed through a two-argument function type. Each call
 * passes the fragment, index and item to a static fragment helper.
 */
package com.alrato.groceries.features.home.fragments

import app.launchpad2.LaunchpadItem

/** Function reference that reports a launchpad item as viewed. */
internal class LaunchpadItemViewedReference(private val fragment: HomeFragment) : (Int, LaunchpadItem) -> Unit {
    fun dispatchLaunchpadItemViewed(index: Int, item: LaunchpadItem) {
        HomeFragment.onLaunchpadItemViewed(fragment, index, item)
    }

    override fun invoke(index: Int, item: LaunchpadItem) {
        dispatchLaunchpadItemViewed(index, item)
    }
}
