/*
 * Renders the slot card in Compose only while its state has the action enabled, with the fragment
 * as the card's listener. The same flag is mirrored onto the binding's slot card container
 * visibility.
 */
package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.databinding.HomeFragmentBinding as FragmentHomeBinding
import slotcard.viewstate.SlotCardViewState
import app.home.ui.slotCard

/** Composable content for the slot card. */
internal class SlotCardComposable(private val fragment: HomeFragment, private val binding: FragmentHomeBinding) {
    /** Reads the current slot card state. */
    companion object {
        fun slotCardValue(state: androidx.compose.runtime.State<SlotCardViewState>): SlotCardViewState = readSlotCardState(state)

        private fun readSlotCardState(state: androidx.compose.runtime.State<SlotCardViewState>): SlotCardViewState = state.value
    }
    @Composable
    fun renderSlotCard() {
        val state = HomeFragment.getHomeViewModelFor(fragment).slotCardState().collectAsStateWithLifecycle()
        // Runs on first composition and again only when actionEnabled changes. This keeps the
        // container shown or gone in step with whether the card below is emitted.
        LaunchedEffect(readSlotCardState(state).actionEnabled) {
            SlotCardVisibilityCollector(binding, state).collect()
        }
        if (readSlotCardState(state).actionEnabled) {
            slotCard(viewState = readSlotCardState(state), listener = fragment)
        }
    }
}
