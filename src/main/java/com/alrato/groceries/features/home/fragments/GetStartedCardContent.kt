/*
 * Composes the help-me-get-started card from GetStartedCardState, which the view model emits
 * through observeCyleRen. It pushes the state's visibility and margin flags to the view binding
 * through keyed effects.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.databinding.HomeFragmentBinding
import app.home.ui.HelpMeGetStartedCard
import homepage.GetStartedCardState

internal class GetStartedCardContent(
    private val fragment: HomeFragment,
    private val binding: HomeFragmentBinding
) {
    @Composable
    fun renderGetStartedCard() {
        // A plain Flow has no current value, so a default GetStartedCardState is used until the
        // first emission arrives.
        val state: GetStartedCardState = unwrapGetStartedState(
            HomeFragment.getHomeViewModelFor(fragment).observeCyleRen()
                .collectAsStateWithLifecycle(GetStartedCardState())
        )
        val isVisible: Boolean = state.isVisible
        val hasMargin: Boolean = state.hasMargin
        // Each effect restarts only when its key changes, and each collector captures the same
        // flag it is keyed on, so a running effect works with the value of its key.
        LaunchedEffect(isVisible, HelpMeGetStartedVisibilityCollector(binding, isVisible, fragment))
        LaunchedEffect(hasMargin, HelpMeGetStartedMarginCollector(binding, hasMargin))
        HelpMeGetStartedCard(GetStartedLaunchAction(fragment), DismissGetStartedReference(HomeFragment.getHomeViewModelFor(fragment)))
    }

    private fun unwrapGetStartedState(state: State<GetStartedCardState>): GetStartedCardState {
        return state.value
    }

    @Composable
    operator fun invoke() {
        renderGetStartedCard()
    }
}
