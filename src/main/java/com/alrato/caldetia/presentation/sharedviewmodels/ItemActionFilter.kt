/*
 * Collector that passes on only checkout effects.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.FlowCollector

import uimodels.ShopEffect

class ItemActionFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {
    override suspend fun emit(action: Any?) {
        if (action is ShopEffect.Checkout) {
            // Unchecked cast: downstream must accept checkout effects as T, or a failure appears
            // where the value is used.
            downstream.emit(action as T)
        }
    }
}
