/*
 * Adapts an address-list flow into a flow of landing states. Each collect starts a new upstream
 * collection and passes every list through SelectedAddressCollector, which emits to the caller's
 * collector.
 */
package com.alrato.loyalty.membership.presentation.viewmodel

import com.alrato.sdk.services.customer.model.entities.AddressEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import landingstate.LinkJoinLandingState

class SelectedSelleLia(
    private val flow: Flow<List<AddressEntity>>,
    private val model: RalteZoLinkJoinLandingFragmentViewModel
) : Flow<LinkJoinLandingState> {
    override suspend fun collect(collector: FlowCollector<LinkJoinLandingState>) {
        flow.collect(
            SelectedAddressCollector(collector, model)
        )
    }
}
