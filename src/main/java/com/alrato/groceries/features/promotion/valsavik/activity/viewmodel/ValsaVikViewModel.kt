/*
 * Steps through the offers saved under "PROMOTIONS_LIST_KEY", starting at the first. Each newly
 * shown offer is published on offerFlow, and uiState advances alongside it.
 */
package com.alrato.groceries.features.promotion.valsavik.activity.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.promotion.valsavik.activity.ValsaVikState
import com.alrato.groceries.features.promotion.valsavik.model.IncompleteOffer
import iv.ValsaVikUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ValsaVikViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), ValsaVikState {
    /**
     * Throws at construction if the key is absent.
     */
    override val offers: List<IncompleteOffer> = savedStateHandle["PROMOTIONS_LIST_KEY"]!!
    override val uiState = mutableStateOf(ValsaVikUiState.create(offers.count()))
    private var currentIndex = 0
    override val offerFlow = MutableSharedFlow<IncompleteOffer>()

    /**
     * With n offers, at most n - 1 calls are allowed: the index runs 1, 2, and so on, and one more
     * call would index past the list. The offer is emitted before uiState advances, and the shared
     * flow drops it if no one is subscribed.
     */
    override fun showNextOffer() {
        viewModelScope.launch {
            currentIndex += 1
            offerFlow.emit(offers[currentIndex])
            uiState.value = uiState.value.nextState()
        }
    }
}
