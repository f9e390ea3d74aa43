/*
 * Turns a set of scanned barcodes into either a found end-of-transaction code or a failure signal.
 * Each call logs the set and asks GetEndOfTransactionCodeFromBarcodes for a code. A success
 * replaces the current screenState with Found holding that code. A failure leaves the state alone
 * and emits a one-off Failure on events. The two simulate methods push fixed CODE_128 barcodes
 * through the same path as a real scan.
 */
package com.alrato.caldetia.features.quadevo.viewmodels

import androidx.lifecycle.viewModelScope
import gk.FeatureToggleHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import n80.Result
import o60.BarcodeFormat
import o60.CaldeTiaBarcode
import p60.Failure
import p60.QuadeVoEvent
import p60.ScanProductScreenState
import ue0.LogHelper
import w60.BaseViewModel
import y60.GetEndOfTransactionCodeFromBarcodes

class QuadeVoViewModel(
    featureToggleHelper: FeatureToggleHelper,
    private val getEndOfTransactionCodeFromBarcodes: GetEndOfTransactionCodeFromBarcodes,
    private val logger: LogHelper
) : BaseViewModel(featureToggleHelper) {

    /**
     * Starts as Idle. A StateFlow holds only the latest state, and assigning a value equal to the
     * current one does not notify collectors.
     */
    private val mutableScreenState = MutableStateFlow<ScanProductScreenState>(ScanProductScreenState.Idle)
    val screenState: StateFlow<ScanProductScreenState> = mutableScreenState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the event,
     * and an event emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<QuadeVoEvent>()
    val events: SharedFlow<QuadeVoEvent> = mutableEvents.asSharedFlow()

    companion object

    fun onCaldeTiaBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.log("QuadeVoViewModel", message = "caldeTiaBarcodes: $caldeTiaBarcodes")
        // Success carries the extracted code in value. Failure does not change the state, so the
        // screen keeps showing whatever it showed before.
        when (val endOfTransactionResult = getEndOfTransactionCodeFromBarcodes(caldeTiaBarcodes)) {
            is Result.Success -> {
                setScreenState(ScanProductScreenState.Found(endOfTransactionResult.value))
            }

            is Result.Failure -> {
                emitEvent(Failure)
            }
        }
    }

    private fun emitEvent(event: QuadeVoEvent) {
        // emit suspends, so it runs in a coroutine on viewModelScope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            this@QuadeVoViewModel.mutableEvents.emit(event)
        }
    }

    private fun setScreenState(screenState: ScanProductScreenState) {
        mutableScreenState.value = screenState
    }

    /**
     * Sends one fixed CODE_128 barcode through onCaldeTiaBarcodes, exactly as a real scan would.
     */
    fun simulateEndOfTransactionScan() {
        onCaldeTiaBarcodes(
            setOf(
                CaldeTiaBarcode(
                    value = "290990a660t66",
                    format = BarcodeFormat.CODE_128
                )
            )
        )
    }

    /**
     * Same as simulateEndOfTransactionScan with a different fixed value.
     */
    fun simulateSecondEndOfTransactionScan() {
        onCaldeTiaBarcodes(
            setOf(
                CaldeTiaBarcode(
                    value = "2909907890322",
                    format = BarcodeFormat.CODE_128
                )
            )
        )
    }
}
