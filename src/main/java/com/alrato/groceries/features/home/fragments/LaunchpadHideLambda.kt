package com.alrato.groceries.features.home.fragments

/** Hides the launchpad when invoked. */
internal class LaunchpadHideLambda(private val fragment: HomeFragment) : () -> Unit {
    /**
     * Only hides the launchpad; nothing here makes it visible again.
     */
    override fun invoke() {
        fragment.setLaunchpadVisible(false)
    }
}
