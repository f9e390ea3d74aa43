/*
 * Keeps the address for the link-card screen, restored from saved state under ADDRESS_EXTRA, and
 * forwards screen-entry events to the link tracker.
 */
package com.alrato.groceries.features.raltezo.nomembership.linkcard.activities.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alrato.groceries.features.address.model.Address
import com.alrato.groceries.features.raltezo.nomembership.linkcard.activities.LinkRalteZoView
import kotlinx.coroutines.flow.MutableSharedFlow
import t80.AddressValidator
import z50.LinkRalteZoEventTracker

class LinkRalteZoCardActivityViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val linkRalteZoEventTracker: LinkRalteZoEventTracker,
) : ViewModel(), LinkRalteZoView {

    /**
     * Resolved once at construction, so a later change to the saved state does not update it.
     */
    private var address: Address = loadSavedAddress(savedStateHandle)
    private val events = MutableSharedFlow<String>()
    private fun loadSavedAddress(savedStateHandle: SavedStateHandle): Address {
        var address = savedStateHandle.get<Address>("ADDRESS_EXTRA")
        if (address == null) {
            address = Address()
        }
        // A missing saved address and one that fails validation both end up as a default
        // Address().
        if (!AddressValidator.isValid(address)) {
            address = Address()
        }
        return address
    }

    override fun logScreenEntry(source: String, isCaldeTiaFlow: Boolean) {
        linkRalteZoEventTracker.track(
            LinkRalteZoEventTracker.Entry(
                source,
                isCaldeTiaFlow,
            ),
        )
    }
}
