/*
 * Steps through a list of incomplete offers taken from saved state and turns trolley events into
 * offer events. showNextOffer advances the index, emits the next offer on offersFlow, moves the
 * Compose state forward and records currentId. The events flow reads currentId as each
 * quantity-change event arrives, so each event refers to the offer shown last.
 */
package com.alrato.groceries.features.productcatalogue.valsavik.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import offercontract.ValsaVikContract
import offerstate.IncompleteOffersEvent
import offerstate.IncompleteOffersState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import trolley.TrolleyRepository

class ValsaVikViewModel(
    savedStateHandle: SavedStateHandle,
    trolleyRepository: TrolleyRepository
) : ViewModel(),
    ValsaVikContract {
    /**
     * Throws if the saved-state entry is absent; the next lines also need the list to be
     * non-empty.
     */
    private val offers = requireNotNull(savedStateHandle.get<List<IncompleteOffer>>("incomplete_offers_list"))
    private val offerIds = offers.map { it.id }
    private var currentId = offers.first().id
    private var index = 0

    override val offersFlow =
        MutableSharedFlow<IncompleteOffer>()

    override fun showNextOffer() {
        viewModelScope.launch {
            // Pre-increment: the first call shows index 1, because index 0 is the offer already
            // current.
            val offer = offers[++index]
            offersFlow.emit(offer)
            state.value = state.value.next()
            currentId = offer.id
        }
    }

    override val state =
        mutableStateOf(IncompleteOffersState.initial(offers.size))

    override val events: Flow<IncompleteOffersEvent?> =
        trolleyRepository.trolleyEvents()
            .map { trolleyEvent ->
                when (trolleyEvent) {
                    is TrolleyEvent.TrolleyUpdatedOnQuantityChange -> {
                        // A dialog conflict waits 250 ms, then builds the event with the flag
                        // true; otherwise it builds the same event at once with false.
                        if (trolleyEvent.hasDialogConflict) {
                            delay(250)
                            IncompleteOffersEvent.fromTrolleyUpdate(
                                offerIds,
                                trolleyEvent.untriggeredPromotions,
                                trolleyEvent.triggeredPromotions,
                                currentId,
                                true
                            )
                        } else {
                            IncompleteOffersEvent.fromTrolleyUpdate(
                                offerIds,
                                trolleyEvent.untriggeredPromotions,
                                trolleyEvent.triggeredPromotions,
                                currentId,
                                false
                            )
                        }
                    }
                    else -> null
                }
            }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0), 0)

    companion object
}
