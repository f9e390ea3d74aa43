/*
 * Backs the account screen. It resets the shop, decides whether to ask for feedback and reports
 * that choice through eventFlow, and sends a tab-exit analytics event. The event flow is the only
 * state these actions share.
 */
package com.alrato.caldetia.presentation.account.viewmodels

import ah0.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import re0.ShouldRequestFeedback
import re0.UpdateFeedbackRequestTime
import ue0.ClearShop
import we0.SetStartShopUserProperties
import ye0.FeedbackEvent

class AccountViewModel(
    private val clearShop: ClearShop,
    private val shouldRequestFeedback: ShouldRequestFeedback,
    private val updateFeedbackRequestTime: UpdateFeedbackRequestTime,
    private val exitSpgEventTracker: AnalyticsTracker,
    private val setStartShopUserProperties: SetStartShopUserProperties
) : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay and no buffer, so an event emitted while nothing
     * collects eventFlow is dropped, not kept.
     */
    private val _events = MutableSharedFlow<FeedbackEvent>()
    val eventFlow = _events.asSharedFlow()

    fun resetShop() {
        // This runs synchronously, before the clearShop coroutine is launched.
        setStartShopUserProperties()
        viewModelScope.launch {
            clearShop()
        }
    }

    /**
     * Returns the launched Job and emits exactly one event per call, chosen by
     * shouldRequestFeedback.
     */
    fun requestFeedbackIfNeeded() = viewModelScope.launch {
        val event = when (shouldRequestFeedback()) {
            false -> FeedbackEvent.NotRequested
            true -> {
                // The request time is stored only when feedback is requested, and before Requested
                // is emitted.
                updateFeedbackRequestTime()
                FeedbackEvent.Requested
            }
        }
        _events.emit(event)
    }

    fun trackAccountTabExit() {
        exitSpgEventTracker.track(
            AnalyticsTracker.Event(
                "Account Tab"
            )
        )
    }
}
