/*
 * Drives a QR scan screen: it holds the screen state, turns scanned barcodes into one-shot scan
 * results, and shuts the camera executor when cleared. Barcodes come in through processBarcodes,
 * either from the camera or from the three screen actions, which each feed in a fixed test code.
 * The parser's result decides the effect: a decoded payload becomes BranchDecoded with a
 * ScanMethod, and an unparsed one is recorded to analytics and becomes ScanResultEmpty. Camera
 * permission changes only rewrite uiState.
 */
package app.toggles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsTracker
import app.branch3.BranchBarcodeParser
import app.result.Box
import app.scan.PayloadType
import app.scan.QrCodePayload
import app.scanqr.ScanMethod
import app.scanqr.ScanQrCodeScreenState
import app.scanqr.ScanResult
import app.scanqr.ScanScreenAction
import buildtype.BuildTypeHelper
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import endpoints.UrlSource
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
import shop.events.UnknownQrCodeEvent

class ScanQrCodeViewModel(
    private val getQrCodePayload: BranchBarcodeParser,
    private val environmentProvider: UrlSource,
    private val logger: Logger,
    private val newRelicRecorder: AnalyticsTracker,
    buildTypeHelper: BuildTypeHelper,
    val cameraExecutor: ExecutorService,
) : ViewModel() {

    /**
     * The bypass buttons show in debug builds only, set once when the ViewModel is created.
     */
    private val mutableUiState =
        MutableStateFlow(ScanQrCodeScreenState(showBypassButtons = buildTypeHelper.isDebug()))
    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until every current collector takes it.
     */
    private val mutableEffects = MutableSharedFlow<ScanResult>()

    val uiState: StateFlow<ScanQrCodeScreenState> = mutableUiState.asStateFlow()
    val effects: SharedFlow<ScanResult> = mutableEffects.asSharedFlow()

    /**
     * Launching in viewModelScope keeps callers non-suspending; pending emits are cancelled when
     * the ViewModel is cleared.
     */
    private fun emitScreenEffect(effect: ScanResult) {
        viewModelScope.launch { mutableEffects.emit(effect) }
    }

    private fun handleQrPayload(qrCodePayload: QrCodePayload) {
        // As a when expression this must cover every PayloadType, so adding a type fails to
        // compile until it is mapped here.
        val scanMethod = when (qrCodePayload.type) {
            PayloadType.QUICK_CHECK ->
                ScanMethod.QuickCheck(qrCodePayload.branchId)

            PayloadType.SCAN_PAY_GO ->
                ScanMethod.CaldeTia(qrCodePayload.branchId)
        }

        viewModelScope.launch {
            mutableEffects.emit(ScanResult.BranchDecoded(scanMethod))
        }
    }

    private fun scanTestBranchAbc() {
        // Builds a caldetia link on the current environment's base URL and sends it through the
        // same path as a camera scan.
        val qrCode = "${environmentProvider.getBaseUrl()}caldetia?branchId=abc"
        processBarcodes(
            setOf(CaldeTiaBarcode(qrCode, CaldeTiaBarcodeFormat.QR_CODE)),
        )
    }

    /**
     * This code is sent as a bare string without the environment base URL, unlike the two branch
     * test codes.
     */
    private fun scanTestStoreNumber() {
        val qrCode = "StoreNumber=789"
        processBarcodes(
            setOf(CaldeTiaBarcode(qrCode, CaldeTiaBarcodeFormat.QR_CODE)),
        )
    }

    private fun scanTestBranch789() {
        val qrCode = "${environmentProvider.getBaseUrl()}caldetia?branchId=789"
        processBarcodes(
            setOf(CaldeTiaBarcode(qrCode, CaldeTiaBarcodeFormat.QR_CODE)),
        )
    }

    override fun onCleared() {
        // shutdown lets queued camera tasks finish but rejects new ones, so nothing should submit
        // work after the ViewModel is cleared.
        cameraExecutor.shutdown()
        super.onCleared()
    }

    fun setCameraPermissionGranted(isGranted: Boolean) {
        // update applies the change atomically, so a concurrent state change is retried rather
        // than overwritten.
        mutableUiState.update { screenState ->
            if (isGranted) {
                screenState.withCameraFeed()
            } else {
                screenState.withPermissionError()
            }
        }
    }

    fun handleScreenAction(screenAction: ScanScreenAction) {
        // Each action triggers a fixed test scan: StartScan sends branch abc, StopScan sends
        // StoreNumber=789 and RetryScan sends branch 789.
        when (screenAction) {
            is ScanScreenAction.StartScan -> scanTestBranchAbc()
            is ScanScreenAction.StopScan -> scanTestStoreNumber()
            is ScanScreenAction.RetryScan -> scanTestBranch789()
        }
    }

    fun processBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.logDebug(
            "ScanQrCodeViewModel",
            message = "caldeTiaBarcodes: $caldeTiaBarcodes",
        )

        // Only one barcode is handled per call, chosen by the set's iteration order; an empty set
        // makes first() throw NoSuchElementException.
        val caldeTiaBarcode = caldeTiaBarcodes.first()

        when (val uberParsedQrCodePayload = getQrCodePayload.parse(caldeTiaBarcode)) {
            is Box.Full -> {
                handleQrPayload(uberParsedQrCodePayload.value)
            }

            is Box.Empty -> {
                // The raw value goes to analytics so unrecognised codes can be seen, then the
                // screen gets the empty result.
                newRelicRecorder.recordEvent(
                    UnknownQrCodeEvent(caldeTiaBarcode.rawValue),
                )

                emitScreenEffect(ScanResult.ScanResultEmpty)
            }
        }
    }

    companion object
}
