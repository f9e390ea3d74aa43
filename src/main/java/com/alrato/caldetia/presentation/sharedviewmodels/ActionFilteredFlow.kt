/*
 * Wraps any flow so that collectors only receive the checkout effects it emits; every other value
 * is dropped before reaching the collector.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionFilteredFlow(
    private val source: Flow<*>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collection of this flow collects the source once more, through a fresh filter bound
        // to this collector.
        source.collect(ItemActionFilter(collector))
    }
}
