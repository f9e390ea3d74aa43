/*
 * Turns each address list from upstream into a landing state. It reads the current address
 * selection once, picks the matching address or else the first one, and sends the result
 * downstream.
 */
package com.alrato.loyalty.membership.presentation.viewmodel

import address.AddressSelection
import com.alrato.sdk.services.customer.model.entities.AddressEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import landingstate.LinkJoinLandingState

class SelectedAddressCollector<T>(
    private val downstream: FlowCollector<LinkJoinLandingState>,
    private val model: RalteZoLinkJoinLandingFragmentViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val addresses: List<AddressEntity> = value as List<AddressEntity>
        val defaultAddress: AddressEntity? = addresses.firstOrNull()
        // first() suspends until the selection flow emits, then uses only that value.
        val selectedAddress: AddressSelection? = model.customerRepository.observeAddressSelection().first()
        val address: AddressEntity? = addresses.firstOrNull { it.addressId == selectedAddress?.address?.addressId }
        // The flag is false, with the first address used, when no listed address shares the
        // selected id; an empty list gives null.
        downstream.emit(LinkJoinLandingState(address ?: defaultAddress, address != null))
    }
}
