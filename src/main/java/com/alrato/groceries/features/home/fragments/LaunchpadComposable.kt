/*
 * Renders the quick-actions launchpad from the store state exposed by the fragment's view model.
 * Each launchpad callback is a small function object that forwards to the fragment.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import homepage.QuickActionsState
import views.quickActionsView

/** Composable content for the launchpad. */
internal class LaunchpadComposable(private val fragment: HomeFragment) {
    /** Reads the current launchpad state. */
    companion object {
        private fun readLaunchpadState(state: androidx.compose.runtime.State<QuickActionsState?>): QuickActionsState? = state.value
    }
    @Composable
    fun renderLaunchpad() {
        val launchpadState = fragment.homeViewModel.observeStoreState().collectAsStateWithLifecycle()
        // A null launchpad state is handed to quickActionsView unchanged, so how an absent state
        // looks is decided there and not here.
        quickActionsView(
            quickActionsState = readLaunchpadState(launchpadState),
            onHide = LaunchpadHideLambda(fragment),
            onLaunchpadItemClick = LaunchpadItemClickReference(fragment),
            onLaunchpadViewed = LaunchpadViewedReference(fragment),
            onLaunchpadItemViewed = LaunchpadItemViewedReference(fragment),
        )
    }
}
