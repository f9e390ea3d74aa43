package com.alrato.groceries.features.home.fragments

import android.view.View
import app.databinding.HomeFragmentBinding as FragmentHomeBinding
import slotcard.viewstate.SlotCardViewState

/** Shows or hides the slot card container according to the slot card state. */
internal class SlotCardVisibilityCollector(private val binding: FragmentHomeBinding, private val state: androidx.compose.runtime.State<SlotCardViewState>) {
    fun collect() {
        // Uses GONE rather than INVISIBLE, so a disabled slot card takes no layout space.
        binding.slotCardContainer.visibility = if (SlotCardComposable.slotCardValue(state).actionEnabled) View.VISIBLE else View.GONE
    }
}
