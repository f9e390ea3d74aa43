/*
 * Handles a tap on the get-started card by reporting the click to the home view model and then
 * starting the GetStartedPages flow from the fragment's context.
 */
package com.alrato.groceries.features.home.fragments

import com.alrato.groceries.features.registration.getstarted.routing.GetStartedNavDestination
import app.registration.launch.GetStartedLauncher

internal class GetStartedLaunchAction(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        HomeFragment.getHomeViewModelFor(fragment).onGetStartedCardClicked()
        GetStartedLauncher(
            context = fragment.requireContext(),
            destination = GetStartedNavDestination.GetStartedPages
        ).launch()
    }
}
