// combineInternal is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

import uimodels.ShopUiState

/**
 * Flow that combines the given flows and maps each set of their latest values to a shop UI state.
 */
class CheckoutStateFlow(
    private val flows: Array<Flow<*>>,
    private val model: CaldeTiaSharedViewModel
) : Flow<ShopUiState> {
    override suspend fun collect(collector: FlowCollector<ShopUiState>) {
        // Uses the coroutines library's combine core, with one slot per flow and the combiner
        // above as the transform.
        collector.combineInternal(flows, SlotArrayFactory(flows), CheckoutStateCombiner(model))
    }
}
