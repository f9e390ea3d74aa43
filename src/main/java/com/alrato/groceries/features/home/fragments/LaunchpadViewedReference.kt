package com.alrato.groceries.features.home.fragments

/** Function reference that reports the launchpad as viewed. */
internal class LaunchpadViewedReference(private val fragment: HomeFragment) : () -> Unit {
    fun dispatchLaunchpadViewed() {
        fragment.onLaunchpadViewed()
    }

    /**
     * Reports the whole launchpad as viewed, not any single item.
     */
    override fun invoke() {
        dispatchLaunchpadViewed()
    }
}
