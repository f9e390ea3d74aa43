package com.alrato.loyalty.membership.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import customer.CustomerRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import landing.LinkJoinLanding
import landingstate.LinkJoinLandingState

class RalteZoLinkJoinLandingFragmentViewModel(internal val customerRepository: CustomerRepository) : ViewModel(), LinkJoinLanding {
    /**
     * Eagerly starts collecting when the view model is created and keeps going until
     * viewModelScope is cancelled. The latest state is replayed, so late subscribers receive the
     * current state.
     */
    private val selectedAddress: SharedFlow<LinkJoinLandingState> = SelectedSelleLia(customerRepository.observeAddresses(), this)
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    override fun getLandingState(): SharedFlow<LinkJoinLandingState> {
        return selectedAddress
    }
}
