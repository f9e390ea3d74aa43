package com.alrato.groceries.features.home.fragments

import app.launchpad2.LaunchpadItem

/** Function reference that forwards launchpad item clicks to the fragment. */
internal class LaunchpadItemClickReference(private val fragment: HomeFragment) : (Int, LaunchpadItem) -> Unit {
    fun dispatchLaunchpadItemClick(index: Int, item: LaunchpadItem) {
        fragment.onLaunchpadItemClicked(index, item)
    }

    /**
     * The index comes first, then the item, matching the fragment handler's order.
     */
    override fun invoke(index: Int, item: LaunchpadItem) {
        dispatchLaunchpadItemClick(index, item)
    }
}
