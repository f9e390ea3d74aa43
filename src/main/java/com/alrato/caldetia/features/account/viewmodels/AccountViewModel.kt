/*
 * Drives the account screen: it resets the shop, reports whether the customer has given feedback,
 * and tracks leaving the account tab. fetchFeedbackProvided runs the feedback lookup in
 * viewModelScope and turns its DataResult into an AccountEvent. That event goes out through
 * feedbackEvents and reaches whoever collects feedbackState. resetShop sets the start-shop user
 * properties before it launches the shop clear.
 */
package com.alrato.caldetia.features.account.viewmodels

import accountevent.AccountEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clearshop.ClearShopUseCase
import exitspg.ExitSpgEventTracker
import feedback.GetCustomerFeedbackProvidedUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import result.DataResult
import startshop.SetStartShopUserPropertiesUseCase

class AccountViewModel(
    private val clearShop: ClearShopUseCase,
    private val getCustomerFeedbackProvided: GetCustomerFeedbackProvidedUseCase,
    private val exitSpgEventTracker: ExitSpgEventTracker,
    private val setStartShopUserProperties: SetStartShopUserPropertiesUseCase,
    private val logger: Logger
) : ViewModel() {

    companion object

    /**
     * No replay or buffer is set, so an event emitted while nothing collects feedbackState is
     * dropped; a collector must subscribe before fetchFeedbackProvided runs.
     */
    private val feedbackEvents = MutableSharedFlow<AccountEvent>()

    val feedbackState: SharedFlow<AccountEvent> = feedbackEvents.asSharedFlow()

    private suspend fun emitFeedbackProvided(isFeedbackProvided: Boolean) {
        feedbackEvents.emit(
            if (isFeedbackProvided) {
                AccountEvent.FeedbackProvided
            } else {
                AccountEvent.FeedbackNotProvided
            }
        )
    }

    fun resetShop() {
        // This call runs synchronously, so the user properties are set before the clear starts.
        setStartShopUserProperties()
        // clearShop suspends, so it runs in viewModelScope and is cancelled if the ViewModel is
        // cleared first.
        viewModelScope.launch { clearShop() }
    }

    private fun logFeedbackError(cause: Throwable) {
        logger.logError(
            tag = "AccountViewModel",
            throwable = cause,
            message = """
                            |💥 Failed to fetch if feedback was provided 💥
                            """.trimMargin()
        )
    }

    fun fetchFeedbackProvided() {
        viewModelScope.launch {
            // On Error the failure is logged and feedback is treated as provided, so collectors
            // still receive an event.
            when (val feedbackProvided = getCustomerFeedbackProvided()) {
                is DataResult.Success -> emitFeedbackProvided(isFeedbackProvided = feedbackProvided.data)
                is DataResult.Error -> {
                    logFeedbackError(cause = feedbackProvided.error)
                    emitFeedbackProvided(isFeedbackProvided = true)
                }
            }
        }
    }

    fun trackAccountTabExit() {
        // The fixed source label attributes this exit to the account tab.
        exitSpgEventTracker(ExitSpgEventTracker.ExitSource("Account Tab"))
    }
}
