/*
 * Turns scanned barcodes into one-shot navigation events for the QR scan screen, and holds its
 * camera-permission state. Real scans reach onBarcodesScanned, and simulated ones reach it via
 * handleScreenAction. The first barcode is resolved to a payload, then mapped to a ShopOption or
 * reported as a failure. Screen state lives in a StateFlow, while events go through a SharedFlow
 * with no replay.
 */
package com.alrato.caldetia.presentation.scanqrcode.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import buildtype.BuildTypeHelper
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import environment.EnvironmentProvider
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import monitoring.ShopRepository
import monitoringevents.QrCodeScanFailureEvent
import qrcode.QrCodePayload
import qrcode.QrCodeType
import result.CacheResult
import scanqrcode.ScanQrCodeEvent
import scanqrcode.ScanQrCodeScreenAction
import scanqrcode.ScanQrCodeState
import scanqrcode.ShopOption
import usecases.GetQrCodePayloadUseCase

class ScanQrCodeViewModel(
    private val getQrCodePayload: GetQrCodePayloadUseCase,
    private val environmentProvider: EnvironmentProvider,
    private val logger: Logger,
    private val newRelicRecorder: ShopRepository,
    buildTypeHelper: BuildTypeHelper,
    val cameraExecutor: ExecutorService,
) : ViewModel() {
    /**
     * isDebugBuild is read once, at construction, and is not refreshed afterwards.
     */
    private val screenState: MutableStateFlow<ScanQrCodeState> =
        MutableStateFlow(ScanQrCodeState(isDebugBuild = buildTypeHelper.isDebugBuild()))
    private val screenStateFlow: StateFlow<ScanQrCodeState> = screenState.asStateFlow()

    private val actions: MutableSharedFlow<ScanQrCodeEvent> = MutableSharedFlow()
    val actionsFlow: SharedFlow<ScanQrCodeEvent> = actions.asSharedFlow()

    /**
     * cameraExecutor is public so camera code can run on it. Shutting it down here ties its
     * lifetime to this ViewModel.
     */
    override fun onCleared() {
        cameraExecutor.shutdown()
        super.onCleared()
    }

    fun getScreenState(): StateFlow<ScanQrCodeState> = screenStateFlow

    fun setCameraPermissionGranted(isGranted: Boolean) {
        // update retries its lambda until the compare-and-set succeeds, so concurrent changes are
        // not lost.
        screenState.update {
            if (isGranted) it.withCameraPermissionGranted() else it.withCameraPermissionDenied()
        }
    }

    fun handleScreenAction(screenAction: ScanQrCodeScreenAction) {
        when (screenAction) {
            is ScanQrCodeScreenAction.ScanBranchAbc -> { caldeTiaBranchAbc() }
            is ScanQrCodeScreenAction.ScanStoreNumber -> { scanStoreNumber() }
            is ScanQrCodeScreenAction.ScanBranch789 -> { caldeTiaBranch789() }
        }
    }

    fun onBarcodesScanned(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.log("ScanQrCodeViewModel", message = "caldeTiaBarcodes: $caldeTiaBarcodes")
        // Only the first barcode in the set's iteration order is used, and the rest are ignored.
        // An empty set makes first() throw NoSuchElementException.
        val barcode = caldeTiaBarcodes.first()
        when (val result: CacheResult<QrCodePayload> = getQrCodePayload.execute(barcode)) {
            is CacheResult.Success -> {
                handleQrCodePayload(qrCodePayload = result.value)
            }
            is CacheResult.Failure -> {
                // The failure event carries the barcode's raw text. Other CacheResult kinds fall
                // to the empty else branch and produce nothing.
                newRelicRecorder.recordEvent(
                    QrCodeScanFailureEvent(
                        barcode.rawValue,
                    ),
                )
                emitAction(ScanQrCodeEvent.InvalidQrCode)
            }
            else -> {}
        }
    }

    private fun handleQrCodePayload(qrCodePayload: QrCodePayload) {
        // The when is exhaustive over QrCodeType, so a new type needs a branch here to compile.
        val shopOptions: ShopOption = when (qrCodePayload.type) {
            QrCodeType.QUICK_CHECK -> ShopOption.QuickCheck(qrCodePayload.value)
            QrCodeType.SCAN_PAY_GO -> ShopOption.CaldeTia(qrCodePayload.value)
        }
        // emit suspends, so it needs a coroutine. With no replay, an event emitted while nothing
        // collects is dropped.
        viewModelScope.launch {
            actions.emit(ScanQrCodeEvent.ShopOptionSelected(shopOptions))
        }
    }

    // Simulated scans triggered by screen actions
    private fun caldeTiaBranchAbc() {
        // The URL is built by appending directly to baseUrl, so any separator must already be in
        // baseUrl.
        val target = "${environmentProvider.baseUrl}caldetia?branchId=abc"
        onBarcodesScanned(setOf(CaldeTiaBarcode(target, CaldeTiaBarcodeFormat.QR_CODE)))
    }

    private fun caldeTiaBranch789() {
        val target = "${environmentProvider.baseUrl}caldetia?branchId=789"
        onBarcodesScanned(setOf(CaldeTiaBarcode(target, CaldeTiaBarcodeFormat.QR_CODE)))
    }

    private fun scanStoreNumber() {
        // This payload is plain text rather than a URL, and it goes through the same resolution
        // path.
        onBarcodesScanned(setOf(CaldeTiaBarcode("StoreNumber=789", CaldeTiaBarcodeFormat.QR_CODE)))
    }

    private fun emitAction(action: ScanQrCodeEvent) {
        viewModelScope.launch {
            actions.emit(action)
        }
    }
}
