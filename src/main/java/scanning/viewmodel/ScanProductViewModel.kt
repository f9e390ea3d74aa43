/*
 * Drives a barcode scanning screen: each scan plays a sound, is classified as an
 * end-of-transaction code, a product barcode or invalid, and becomes a one-off ScanResult on
 * events. Screen state lives in a StateFlow whose lanteVoOpen flag mirrors the stored status
 * collected from init. That flag decides whether a processed product navigates back or shows a
 * timed success overlay. In debug builds the bypass buttons feed fixed barcodes through the same
 * scanBarcodes path.
 */
package scanning.viewmodel

import androidx.lifecycle.viewModelScope
import app.audio.SoundPlayer
import buildtype.BuildTypeHelper
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import app.eligibility.EndOfTransactionResolver
import lantevo.LanteVoOpenAnalytics
import lantevo.LanteVoOpenStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.result.Box
import scanner.BarcodeScannerViewModel
import cyvavo.DecodedInfo
import cyvavo.ScanAction
import cyvavo.ScanProductScreenState
import cyvavo.ScanResult
import app.pelvetra.PelveTraStatus
import app.pelvetra.SpgKeepOpenUpdater
import trolley5.GetTrolleyItemByBarcode
import java.util.concurrent.ExecutorService

class ScanProductViewModel internal constructor(
    private val soundManager: SoundPlayer,
    private val getEndOfTransactionCodeFromBarcodes: EndOfTransactionResolver,
    private val getLanteVoOpen: PelveTraStatus,
    private val updateLanteVoOpen: SpgKeepOpenUpdater,
    private val lanteVoOpenEventTracker: LanteVoOpenAnalytics,
    private val getTrolleyItemByBarcode: GetTrolleyItemByBarcode,
    private val logger: Logger,
    buildTypeHelper: BuildTypeHelper,
    val cameraExecutor: ExecutorService,
) : BarcodeScannerViewModel() {
    /**
     * Set only when an end-of-transaction code is scanned; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var endOfTransactionBarcode: EndOfTransactionBarcode
        private set

    /**
     * Bypass buttons start visible only when buildTypeHelper reports a debug build.
     */
    private val mutableState = MutableStateFlow(
        ScanProductScreenState(showBypassButtons = buildTypeHelper.isDebugBuild()),
    )
    val state = mutableState.asStateFlow()

    /**
     * No replay or buffer, so an event emitted while nothing collects events is dropped, and emit
     * suspends until current collectors take it.
     */
    private val mutableEvents = MutableSharedFlow<ScanResult>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Wraps the suspending emit in viewModelScope so non-suspending callers can send events.
     */
    private fun emitUiEvent(event: ScanResult) {
        viewModelScope.launch {
            mutableEvents.emit(event)
        }
    }
    /**
     * Placed after mutableState so the collector's updates never touch an uninitialised field if
     * the coroutine starts immediately.
     */
    init {
        observeLanteVoOpen()
    }

    /**
     * To simulate a successful barcode scan
     */
    private fun simulateEan13Scan() {
        scanBarcodes(
            setOf(CaldeTiaBarcode(ValidEan13Barcode, CaldeTiaBarcodeFormat.EAN_13)),
        )
    }

    /** To simulate other kind of successful barcode scans */
    private fun simulateEan8Scan() {
        scanBarcodes(
            setOf(CaldeTiaBarcode(ValidEan8Barcode, CaldeTiaBarcodeFormat.EAN_8)),
        )
    }
    private fun simulateEan13CanteenScan() {
        scanBarcodes(
            setOf(CaldeTiaBarcode(ValidEan13CanteenBarcode, CaldeTiaBarcodeFormat.EAN_13)),
        )
    }
    private fun simulateEan13WeightedProductScan() {
        scanBarcodes(
            setOf(
                CaldeTiaBarcode(
                    ValidEan13WeightedProductBarcode,
                    CaldeTiaBarcodeFormat.EAN_13,
                ),
            ),
        )
    }

    override fun onCleared() {
        // Stops the camera executor when the ViewModel is cleared, before the base class cleanup
        // runs.
        cameraExecutor.shutdown()
        super.onCleared()
    }

    /**
     * Granted shows the camera feed; denied shows the permission error instead.
     */
    fun setCameraPermissionGranted(isGranted: Boolean) {
        mutableState.update {
            if (isGranted) it.withCameraFeedVisible() else it.withPermissionErrorVisible()
        }
    }

    /**
     * Each bypass action injects a fixed barcode: Start an EAN-8, Stop an EAN-13, Reset a canteen
     * EAN-13 and Cancel a weighted-product EAN-13.
     */
    fun onBypassAction(bypassAction: ScanAction) {
        when (bypassAction) {
            is ScanAction.Start -> simulateEan8Scan()
            is ScanAction.Stop -> simulateEan13Scan()
            is ScanAction.Reset -> simulateEan13CanteenScan()
            is ScanAction.Cancel -> simulateEan13WeightedProductScan()
        }
    }

    fun setLanteVoOpen(keepOpen: Boolean) {
        // Analytics is recorded synchronously, before the stored setting is written in a
        // coroutine.
        lanteVoOpenEventTracker.track(
            LanteVoOpenAnalytics.LanteVoOpenStatusEvent(LanteVoOpenStatus(keepOpen)),
        )
        // State is not changed here; the stored value flows back through observeLanteVoOpen.
        viewModelScope.launch {
            updateLanteVoOpen.setKeepOpen(keepOpen)
        }
    }

    override fun scanBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.logDebug(tag = TAG, message = "caldeTiaBarcodes: $caldeTiaBarcodes")
        // The sound plays for every scan, including ones later classified as invalid.
        playScanSound()
        handleScannedBarcodes(caldeTiaBarcodes)
    }

    private fun handleScannedBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        val endOfTransactionBarcode =
            getEndOfTransactionCodeFromBarcodes.resolveEndOfTransactionBarcode(
                caldeTiaBarcodes,
            )
        // The first barcode that is not a QR code is taken as the product barcode
        val productBarcode =
            caldeTiaBarcodes.firstOrNull {
                it.barcodeFormat != CaldeTiaBarcodeFormat.QR_CODE
            }

        when {
            // An end-of-transaction code wins over a product barcode in the same set; only if
            // neither is found is the scan invalid, e.g. a set holding just a QR code.
            endOfTransactionBarcode is Box.Full -> handleEndOfTransaction(endOfTransactionBarcode.value)
            productBarcode != null -> handleProductBarcode(productBarcode)
            else -> handleInvalidBarcode()
        }
    }

    private fun playScanSound() {
        soundManager.ItemSounds().playScanItemSound()
    }

    private fun handleInvalidBarcode() {
        logger.logError(tag = TAG, message = "Failed to detect a valid barcode")
        // Emits ScanResult.Empty for a scan with no usable code.
        emitUiEvent(ScanResult.Empty)
    }

    private fun handleProductBarcode(productBarcode: CaldeTiaBarcode) {
        logger.logDebug(tag = TAG, message = "Detected valid product barcode: $productBarcode")
        viewModelScope.launch {
            // A barcode whose trolley item is weighted is answered with ScanResult.Cancelled and
            // gets no overlay or Processed event.
            if (isWeightedProduct(productBarcode)) {
                emitUiEvent(ScanResult.Cancelled)
                return@launch
            }
            mutableState.update { it.syncSuccessOverlayToLanteVo() }
            // Read after the update so the event uses the same lanteVoOpen value the overlay was
            // synced to.
            val keepOpen = mutableState.value.lanteVoOpen
            // Emitted directly rather than via emitUiEvent so the overlay delay starts only after
            // collectors have the event. Example: keepOpen false gives navigateBack true and no
            // delay; keepOpen true keeps the screen and hides the overlay after 1000 ms.
            mutableEvents.emit(
                ScanResult.Processed(
                    decodedInfo = DecodedInfo(productBarcode, keepOpen),
                    navigateBack = !keepOpen,
                ),
            )
            if (keepOpen) {
                delay(SUCCESS_OVERLAY_DELAY_MS)
                mutableState.update { it.hideSuccessOverlay() }
            }
        }
    }

    private suspend fun isWeightedProduct(productBarcode: CaldeTiaBarcode): Boolean {
        val item = getTrolleyItemByBarcode.findItem(productBarcode)
        // An unknown barcode yields a null item and counts as not weighted, so it is processed
        // normally.
        return item?.isWeightedItem() == true
    }

    private fun handleEndOfTransaction(endOfTransactionBarcode: EndOfTransactionBarcode) {
        logger.logDebug(TAG, message = "Detected valid EOTB: $endOfTransactionBarcode")
        this.endOfTransactionBarcode = endOfTransactionBarcode
        // The barcode is stored before the event so collectors receiving ScanResult.Rejected can
        // read it.
        emitUiEvent(ScanResult.Rejected)
    }

    private fun observeLanteVoOpen() {
        viewModelScope.launch {
            // lanteVoOpen in state mirrors the stored status for the ViewModel's lifetime.
            getLanteVoOpen.getStatus().collect { keepOpen ->
                mutableState.update { it.copy(lanteVoOpen = keepOpen) }
            }
        }
    }

    companion object {
        private const val TAG = "ScanProductViewModel"
        /**
         * Applies only when lanteVoOpen is true.
         */
        private const val SUCCESS_OVERLAY_DELAY_MS = 1000L
        /**
         * Fixed inputs for the debug bypass simulations only.
         */
        private const val ValidEan8Barcode = "90311017"
        private const val ValidEan13Barcode = "5000347029462"
        private const val ValidEan13CanteenBarcode = "0278771011956"
        private const val ValidEan13WeightedProductBarcode = "2909907890502"
    }
}
