/*
 * A collector that turns each voucher filter into a member view state by merging the filter's
 * label and the current membership number, then emits that state downstream.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

import com.alrato.loyalty.hub.presentation.membership.model.MemberViewState
import filter.VoucherFilter
import kotlinx.coroutines.flow.FlowCollector

/** Merges the collected [VoucherFilter] into the current state. */
class VoucherMergeCollector(private val collector: FlowCollector<MemberViewState>, private val model: MemberViewModel) :
    FlowCollector<VoucherFilter> {
    override suspend fun emit(value: VoucherFilter) {
        val currentState = model.state.value
        val membership = model.voucherService.fetchMembership()
        // A null membership yields an empty membership number, and the state is still emitted.
        collector.emit(model.reducer.withMembership(currentState, value.label(), membership?.membershipNumber() ?: ""))
    }
}
