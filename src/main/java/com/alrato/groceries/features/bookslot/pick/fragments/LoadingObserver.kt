/*
 * Collects the fragment's loading-state flow and pushes each new non-null Int state into
 * setLoadingState, pacing how quickly states are applied.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

private class LoadingObserver(
    private val fragment: BasePickSlotFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Repeats are dropped before nulls are removed, so the sequence 1, null, 1 still reaches
        // the collector as 1 then 1.
        val loadingStates = fragment.loadingState().distinctUntilChanged().filterNotNull()
        // collect runs this block for one value at a time, so each state stays applied for at
        // least 500 ms before the next one is handled.
        val collector = FlowCollector<Int> { state ->
            fragment.setLoadingState(state)
            // Pause before handling the next value
            delay(500L)
        }
        loadingStates.collect(collector)
    }
}
