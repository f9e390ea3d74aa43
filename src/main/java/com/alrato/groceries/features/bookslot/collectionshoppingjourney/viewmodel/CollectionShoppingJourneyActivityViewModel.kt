/*
 * Holds the trolley mode for the collection journey in a state flow that starts as null.
 * loadContentsType fetches the contents type in the background, maps it to a TrolleyMode and
 * publishes it, so observers of the flow see the result once it arrives.
 */
package com.alrato.groceries.features.bookslot.collectionshoppingjourney.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.bookslot.collectionshoppingjourney.CollectionShoppingJourney
import app.trolley.service.TrolleyContentsSource as GetTrolleyItemContentsType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import trolley.mode.TrolleyMode

class CollectionShoppingJourneyActivityViewModel(
    private val getTrolleyItemContentsType: GetTrolleyItemContentsType
) : ViewModel(), CollectionShoppingJourney {

    /**
     * Stays null until a load completes, which is what hasContentsType checks.
     */
    private val contentsTypeState: MutableStateFlow<TrolleyMode?> = MutableStateFlow(null)

    override fun getContentsTypeFlow(): MutableStateFlow<TrolleyMode?> = contentsTypeState

    override fun hasContentsType(): Boolean = getContentsTypeFlow().value != null

    override fun loadContentsType(
        fallbackContentsType: TrolleyMode?
    ) {
        viewModelScope.launch {
            val contentsType = getTrolleyItemContentsType.getContentsType()
                ?.let { TrolleyMode.fromContentsType(it) }
            // If the source returns no contents type, the fallback is used instead; a null
            // fallback leaves the state null.
            getContentsTypeFlow().update { contentsType ?: fallbackContentsType }
        }
    }
}
