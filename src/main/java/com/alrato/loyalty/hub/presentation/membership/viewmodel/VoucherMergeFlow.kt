/*
 * A flow of member view states, produced by collecting the upstream filter flow through a merging
 * collector that wraps the downstream collector.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import filter.VoucherFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Merges the collected [VoucherFilter] into the current state via [collector]. */
class VoucherMergeFlow(private val upstream: Flow<VoucherFilter>, private val model: MemberViewModel) :
    Flow<MemberViewState> {
    override suspend fun collect(collector: FlowCollector<MemberViewState>) {
        // Each call to collect starts its own upstream collection with a new merging collector.
        upstream.collect(VoucherMergeCollector(collector, model))
    }
}
