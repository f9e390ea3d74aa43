/*
 * Loads the customer's addresses and the current selection, picks one to show and publishes it
 * through uiState. The flag in the state records whether the chosen address matched the current
 * selection. LogHelper calls are forwarded to a private Logger, and the coroutine's exception
 * handler reports through them.
 */
package com.alrato.groceries.features.raltezo.nomembership.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import customer.CustomerRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import loggers.Logger
import logging.LogHelper
import raltezo.RalteZoLinkJoinLandingViewModel
import mywaitroseui.AddressUiState

class RalteZoLinkJoinLandingFragmentViewModel(
    private val customerRepository: CustomerRepository
) : ViewModel(), RalteZoLinkJoinLandingViewModel, LogHelper {
    private val logger: Logger = Logger("RalteZoLinkJoinLandingFragmentViewModel")
    /**
     * Holds no address and a false flag until loadAddress finishes.
     */
    override val uiState: MutableStateFlow<AddressUiState> = MutableStateFlow(AddressUiState(null, false))

    public override fun loadAddress() {
        // An exception in the launched coroutine is logged here, and uiState keeps its previous
        // value.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            logError(throwable = exception, text = "💥 Error setting up address 💥")
        }
        viewModelScope.launch(errorHandler) {
            val addresses = customerRepository.getAddresses()
            // Fallback when there is exactly one address on the account
            val singleAddress = addresses.singleOrNull()
            val currentAddress = customerRepository.currentSelleLia().first()
            val matchingAddress = addresses.firstOrNull {
                it.addressId == currentAddress?.address?.addressId
            }
            // Example: addresses A and B with current B gives (B, true). A single address A with
            // no matching current gives (A, false). Two addresses and no match give (null, false).
            uiState.value = AddressUiState(matchingAddress ?: singleAddress, matchingAddress != null)
        }
    }

    public override fun getDefaultLogTag(): String {
        return this.logger.getDefaultLogTag();
    }

    public override fun logDebug(tag: String, throwable: Throwable?, text: String) {
        this.logger.logDebug(tag, throwable, text);
    }

    public override fun logError(tag: String, throwable: Throwable?, text: String) {
        this.logger.logError(tag, throwable, text);
    }

    public override fun logVerbose(tag: String, throwable: Throwable?, text: String) {
        this.logger.logVerbose(tag, throwable, text);
    }

    public override fun logWarning(tag: String, throwable: Throwable?, text: String) {
        this.logger.logWarning(tag, throwable, text);
    }
}
