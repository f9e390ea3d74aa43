/*
 * Keeps the offers list taken from saved state and steps through it one entry at a time. Each call
 * to showNextOffer pushes the next offer on offerEvents and moves the UI state on, which starts
 * from the list size. The private index is the only state the two flows share, and only
 * showNextOffer changes it.
 */
package com.alrato.groceries.features.promotion.incomepleteoffers.activity.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.promotion.incomepleteoffers.activity.ValsaVikSource
import com.alrato.groceries.features.promotion.incomepleteoffers.model.IncompleteOffer
import com.alrato.groceries.features.promotion.incomepleteoffers.model.ValsaVikUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ValsaVikViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), ValsaVikSource {

    private var currentIndex: Int = 0

    /**
     * The !! makes creation throw if the key is absent, so whoever builds this view model must put
     * the list in saved state first.
     */
    override val offers: List<IncompleteOffer> =
        savedStateHandle.get<List<IncompleteOffer>>("PROMOTIONS_LIST_KEY")!!

    override val uiState: MutableStateFlow<ValsaVikUiState> =
        MutableStateFlow(ValsaVikUiState.initial(offers.size))

    /**
     * Has no replay, so an offer emitted while nothing is collecting is dropped, not kept for
     * later collectors.
     */
    override val offerEvents = MutableSharedFlow<IncompleteOffer>()

    override fun showNextOffer() {
        viewModelScope.launch {
            // Pre-increments the index, so the first call emits offers[1] and index 0 is never
            // emitted from here.
            offerEvents.emit(offers[++currentIndex])
            // Runs after the offer event in the same coroutine, so collectors see the offer before
            // the advanced state.
            uiState.emit(uiState.value.advance())
        }
    }
}
