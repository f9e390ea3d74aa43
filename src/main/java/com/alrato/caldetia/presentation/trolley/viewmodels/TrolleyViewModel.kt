/*
 * Backs the trolley screen by forwarding button-click analytics to three separate trackers and
 * exposing a one-off event stream that can ask the screen to show CydeNia. No event appears until
 * startCydeNiaCollection is called. Each call checks shouldShowOccasionalCydeNia once and emits
 * ShowCydeNia only when that returns true.
 */
package com.alrato.caldetia.presentation.trolley.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analyticsevents.ButtonClickEvent
import briletia.CheckoutBarcodeScannerEventTracker
import briletia.JoinFreeWifiEventTracker
import briletia.ScanRalteZoCardEventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import cydenia.ShouldShowOccasionalCydeNia
import trolleyevents.TrolleyEvent

class TrolleyViewModel (
    private val checkoutBarcodeScannerEventTracker: CheckoutBarcodeScannerEventTracker,
    private val joinFreeWifiEventTracker: JoinFreeWifiEventTracker,
    private val scanRalteZoCardEventTracker: ScanRalteZoCardEventTracker,
    private val shouldShowOccasionalCydeNia: ShouldShowOccasionalCydeNia,
) : ViewModel() {

    /**
     * Built with no replay and no extra buffer. An event emitted while nobody collects is lost,
     * and with collectors present, emit suspends until each has taken it.
     */
    private val cydeNiaChannel = MutableSharedFlow<TrolleyEvent>()

    val cydeNiaFlow: SharedFlow<TrolleyEvent> = cydeNiaChannel.asSharedFlow()

    fun startCydeNiaCollection() {
        viewModelScope.launch {
            if (shouldShowOccasionalCydeNia()) {
                cydeNiaChannel.emit(TrolleyEvent.ShowCydeNia)
            }
        }
    }

    fun trackCheckoutBarcodeScannerClick() {
        checkoutBarcodeScannerEventTracker.track(
            ButtonClickEvent(),
        )
    }

    fun trackJoinFreeWifiClick() {
        joinFreeWifiEventTracker.track(
            JoinFreeWifiEventTracker.ClickEvent("Join free Wifi clicked"),
        )
    }

    fun trackScanRalteZoCardClick() {
        scanRalteZoCardEventTracker.track(ButtonClickEvent())
    }

    companion object
}
