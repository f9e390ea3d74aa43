/*
 * Turns scanned barcodes into screen state for a QR scanner screen. processBarcodes, an override
 * from the scanner base class, resolves one barcode through GetQrCodePayload. A resolved payload
 * becomes a Scanned state in uiState, which starts at Scanning. A failure leaves the state alone
 * and sends a one-off QrCodeErrorEvent on events. The two simulate methods build a QR barcode from
 * the environment's base URL and push it through the same path.
 */
package com.alrato.caldetia.features.scanqrcode.viewmodels

import androidx.lifecycle.viewModelScope

import barcode.Barcode
import barcode.BarcodeType

import environment.EnvironmentProvider

import events.QrCodeErrorEvent
import events.ScanQrCodeEvent

import featuretoggle.FeatureToggleHelper

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import logging.LogHelper

import payload.QrCodePayload
import payload.QrCodeType

import result.Result2

import scanner.BaseScannerViewModel

import state.QrCodeScreenState

import usecase.GetQrCodePayload

internal class ScanQrCodeViewModel(
    featureToggleHelper: FeatureToggleHelper,
    private val getQrCodePayload: GetQrCodePayload,
    private val environmentProvider: EnvironmentProvider,
    private val logger: LogHelper,
) : BaseScannerViewModel(featureToggleHelper) {
    /**
     * Only handleQrCodePayload, through updateState, moves this from Scanning to a Scanned state.
     */
    private val screenState: MutableStateFlow<QrCodeScreenState> =
        MutableStateFlow(QrCodeScreenState.Scanning)
    val uiState: StateFlow<QrCodeScreenState> =
        screenState.asStateFlow()

    /**
     * With no replay and no buffer, emit waits until every collector has taken the event. If
     * nothing is collecting, the event is dropped.
     */
    private val _events: MutableSharedFlow<ScanQrCodeEvent> =
        MutableSharedFlow()
    val events: SharedFlow<ScanQrCodeEvent> =
        _events.asSharedFlow()

    /**
     * The when is an expression, so it must cover every QrCodeType; QUICK_CHECK gives
     * Scanned.QuickCheck and SCAN_PAY_GO gives Scanned.CaldeTia, both carrying the payload's
     * value.
     */
    private fun handleQrCodePayload(qrCodePayload: QrCodePayload) {
        val uiState = when (qrCodePayload.type) {
            QrCodeType.QUICK_CHECK -> QrCodeScreenState.Scanned.QuickCheck(qrCodePayload.value)
            QrCodeType.SCAN_PAY_GO -> QrCodeScreenState.Scanned.CaldeTia(qrCodePayload.value)
        }

        updateState(uiState)
    }

    override fun processBarcodes(caldeTiaBarcodes: Set<Barcode>) {
        logger.log(TAG, message = "caldeTiaBarcodes: $caldeTiaBarcodes")

        // Only one barcode is used: the one the set yields first. first() throws
        // NoSuchElementException on an empty set.
        val barcode = caldeTiaBarcodes.first()
        when (val payloadResult = getQrCodePayload(barcode)) {
            is Result2.Success -> {
                handleQrCodePayload(payloadResult.data)
            }

            is Result2.Failure -> {
                emitEvent(
                    QrCodeErrorEvent
                )
            }
        }
    }

    // Feeds a QR code for a test branch through the normal scan handling
    fun simulateScanBranchAbc() {
        val simulatedUrl = environmentProvider.baseUrl() + "caldetia?branchId=abc"
        processBarcodes(setOf(
            Barcode(
                content = simulatedUrl,
                barcodeType = BarcodeType.QR_CODE
            )
        ))
    }

    fun simulateScanBranch789() {
        // The suffix is appended with no separator, so baseUrl must end where "caldetia" can
        // follow directly.
        val simulatedUrl = environmentProvider.baseUrl() + "caldetia?branchId=789"
        processBarcodes(setOf(
            Barcode(
                content = simulatedUrl,
                barcodeType = BarcodeType.QR_CODE
            )
        ))
    }

    /**
     * emit is a suspending call, so it runs in a viewModelScope coroutine, which is cancelled when
     * the view model is cleared.
     */
    private fun emitEvent(event: ScanQrCodeEvent) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    private fun updateState(uiState: QrCodeScreenState) {
        screenState.value = uiState
    }

    companion object {
        private const val TAG = "ScanQrCodeViewModel"
    }
}
