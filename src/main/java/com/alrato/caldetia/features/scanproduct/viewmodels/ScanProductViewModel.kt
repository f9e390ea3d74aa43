/*
 * Handles each scan by logging it, beeping and then sorting the barcodes. It checks for an
 * end-of-transaction code first. If one is found, the code is stored in endOfTransactionBarcode
 * and NavigateToEndOfTransaction is emitted, and any product barcode in the same set is ignored.
 * Otherwise the first non-QR barcode becomes the product shown through a Found state, and Failure
 * is emitted when there is none. screenState keeps only the latest state, while events are one-off
 * signals that only active collectors receive.
 */
package com.alrato.caldetia.features.scanproduct.viewmodels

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
import p60.NavigateToEndOfTransaction
import p60.ScanProductEvent
import p60.ScanProductScreenState
import u60.SoundManager
import ue0.LogHelper
import w60.BaseViewModel
import y60.GetEndOfTransactionCodeFromBarcodes

class ScanProductViewModel(
    featureToggleHelper: FeatureToggleHelper,
    private val soundManager: SoundManager,
    private val getEndOfTransactionCodeFromBarcodes: GetEndOfTransactionCodeFromBarcodes,
    private val logger: LogHelper
) : BaseViewModel(featureToggleHelper) {

    private val mutableScreenState = MutableStateFlow<ScanProductScreenState>(ScanProductScreenState.Idle)
    val screenState: StateFlow<ScanProductScreenState> = mutableScreenState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<ScanProductEvent>()
    val events: SharedFlow<ScanProductEvent> = mutableEvents.asSharedFlow()

    /**
     * Reading this before any end-of-transaction scan has succeeded throws. It is written before
     * NavigateToEndOfTransaction is emitted, so a collector reacting to that event can read it.
     */
    lateinit var endOfTransactionBarcode: String
        private set

    companion object

    fun onCaldeTiaBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.log("ScanProductViewModel", message = "caldeTiaBarcodes: $caldeTiaBarcodes")
        // The beep plays for every scan before the barcodes are interpreted, including scans that
        // end in Failure.
        playBeep()
        handleBarcodes(caldeTiaBarcodes)
    }

    private fun handleBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        val endOfTransactionSet = tryEndOfTransactionCode(caldeTiaBarcodes)

        if (endOfTransactionSet) return

        // The first barcode that is not a QR code is taken as the product code
        val product = caldeTiaBarcodes.firstOrNull { it.format != BarcodeFormat.QR_CODE }
        // First means first in the iteration order of the given set. For a set holding a QR code
        // and an EAN_13 code, Found gets the EAN_13 value. A set holding only QR codes, or an
        // empty set, yields null and therefore Failure.
        if (product != null) {
            setScreenState(ScanProductScreenState.Found(product.value))
        } else {
            emitEvent(Failure)
        }
    }

    private fun setEndOfTransactionBarcode(barcodeValue: String) {
        // Assigned before the event is launched, so the value is already present when navigation
        // reacts.
        endOfTransactionBarcode = barcodeValue
        emitEvent(NavigateToEndOfTransaction)
    }

    private fun tryEndOfTransactionCode(caldeTiaBarcodes: Set<CaldeTiaBarcode>): Boolean {
        // Only Success counts. Any other result returns false and falls through to the product
        // lookup, so nothing is emitted here.
        return when (val endOfTransactionResult = getEndOfTransactionCodeFromBarcodes(caldeTiaBarcodes)) {
            is Result.Success -> {
                setEndOfTransactionBarcode(endOfTransactionResult.value)
                true
            }

            else -> false
        }
    }

    private fun emitEvent(event: ScanProductEvent) {
        // emit suspends until subscribers take the event, so it is launched on viewModelScope, and
        // an event with no collector is dropped.
        viewModelScope.launch {
            this@ScanProductViewModel.mutableEvents.emit(event)
        }
    }

    private fun playBeep() {
        soundManager.Beep().play()
    }

    private fun setScreenState(screenState: ScanProductScreenState) {
        mutableScreenState.value = screenState
    }

    /**
     * Sends one fixed EAN_8 barcode through the full scan path, beep included.
     */
    fun simulateEan8Scan() {
        onCaldeTiaBarcodes(
            setOf(
                CaldeTiaBarcode(
                    value = "90311017",
                    format = BarcodeFormat.EAN_8
                )
            )
        )
    }

    /**
     * Sends one fixed EAN_13 barcode through the full scan path, beep included.
     */
    fun simulateEan13Scan() {
        onCaldeTiaBarcodes(
            setOf(
                CaldeTiaBarcode(
                    value = "5000347029462",
                    format = BarcodeFormat.EAN_13
                )
            )
        )
    }
}
