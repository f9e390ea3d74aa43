/*
 * Forwards each Boolean it collects to the model's offline, open and network-changed handlers.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class FlagStateCollector(
    private val model: CaldeTiaSharedViewModel
) : FlowCollector<Boolean> {
    suspend fun onBooleanChanged(value: Boolean) {
        // The same value goes to all three handlers, always in this order: offline first, then
        // open, then the network change.
        CaldeTiaSharedViewModel.setOffline(model, value)
        CaldeTiaSharedViewModel.setLanteVoOpen(model, value)
        CaldeTiaSharedViewModel.onNetworkChanged(model, value)
    }

    override suspend fun emit(was: Boolean) {
        onBooleanChanged(was)
    }
}
