/*
 * Turns camera scans, or fixed simulated scans, into one-shot events and screen state for the
 * scan-product screen. onBarcodesScanned plays a sound and then routes the scanned set. An
 * end-of-transaction code wins; otherwise the first non-QR barcode is checked against the trolley;
 * otherwise the scan is invalid. State lives in one MutableStateFlow whose lanteVoOpen field
 * mirrors the stored setting through a collector started in init. setLanteVoOpen writes that
 * setting and relies on the collector to bring the change back into state.
 */
package com.alrato.caldetia.presentation.scanproduct.viewmodels

import analytics.LanteVoOpenEventTracker
import analytics.LanteVoOpenStatus
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import buildtype.BuildTypeHelper
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import endoftransaction.GetEndOfTransactionCodeFromBarcodesUseCase
import lantevo.GetLanteVoOpenUseCase
import lantevo.UpdateLanteVoOpenUseCase
import logging.Logger
import result.CacheResult
import scanproduct.BypassAction
import scanproduct.ScanProductEvent
import scanproduct.ScanProductItem
import scanproduct.ScanProductState
import sound.SoundManager
import trolley.GetTrolleyItemByBarcodeUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

internal class ScanProductViewModel(
    private val soundManager: SoundManager,
    private val getEndOfTransactionCodeFromBarcodes: GetEndOfTransactionCodeFromBarcodesUseCase,
    private val getLanteVoOpen: GetLanteVoOpenUseCase,
    private val updateLanteVoOpen: UpdateLanteVoOpenUseCase,
    private val lanteVoOpenEventTracker: LanteVoOpenEventTracker,
    private val getTrolleyItemByBarcode: GetTrolleyItemByBarcodeUseCase,
    private val logger: Logger,
    buildTypeHelper: BuildTypeHelper,
    private val cameraExecutor: ExecutorService
) : BaseViewModel() {

    /**
     * Debug builds start in simulation mode, and the build flag is read only once, at
     * construction.
     */
    private val stateFlow = MutableStateFlow(
        value = ScanProductState(
            simulationMode = buildTypeHelper.isDebugBuild
        )
    )

    private val state: StateFlow<ScanProductState> = stateFlow.asStateFlow()

    fun getState(): StateFlow<ScanProductState> = state

    /**
     * Set only when a scan yields an end-of-transaction code, so reading it before the
     * EndOfTransaction event throws; a later such scan overwrites it.
     */
    private lateinit var endOfTransactionBarcode: EndOfTransactionBarcode

    fun getEndOfTransactionBarcode(): EndOfTransactionBarcode =
        endOfTransactionBarcode

    /**
     * With default arguments this flow has no replay and no buffer, so emit suspends until every
     * current subscriber takes the event, and an event emitted with no subscriber is lost.
     */
    private val eventChannel = MutableSharedFlow<ScanProductEvent>()
    private val events: SharedFlow<ScanProductEvent> = eventChannel.asSharedFlow()

    fun getEventFlow(): SharedFlow<ScanProductEvent> = events

    init {
        // Until the first value arrives, lanteVoOpen keeps the default from ScanProductState.
        observeLanteVoOpen()
    }

    /**
     * Launches a coroutine so non-suspending callers can emit; the caller returns before the event
     * is delivered.
     */
    private fun emitEvent(event: ScanProductEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Going through update applies each permission transition to the latest state rather than to a
     * stale copy.
     */
    fun setCameraPermissionGranted(isGranted: Boolean) {
        stateFlow.update {
            if (isGranted) {
                it.withCameraGranted()
            } else {
                it.withCameraDenied()
            }
        }
    }

    /**
     * Each bypass action feeds a fixed barcode through onBarcodesScanned, so simulated scans get
     * the same sound, logging and routing as camera scans.
     */
    fun handleBypassAction(bypassAction: BypassAction) {
        when (bypassAction) {
            is BypassAction.Ean8 -> simulateScanEan8()
            is BypassAction.Ean13A -> simulateScanEan13A()
            is BypassAction.Ean13B -> simulateScanEan13B()
            is BypassAction.Ean13C -> simulateScanEan13C()
        }
    }

    /**
     * Analytics is tracked synchronously before the write is launched; the state's lanteVoOpen
     * changes only when the observed setting flow emits the new value.
     */
    fun setLanteVoOpen(lanteVoOpen: Boolean) {
        lanteVoOpenEventTracker.track(
            event =
            LanteVoOpenEventTracker.Event(
                status = LanteVoOpenStatus.fromBoolean(lanteVoOpen)
            )
        )
        viewModelScope.launch {
            updateLanteVoOpen(lanteVoOpen)
        }
    }

    fun onBarcodesScanned(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
        logger.debug(TAG, message = "caldeTiaBarcodes: $caldeTiaBarcodes")
        playSound()
        handleScannedBarcodes(caldeTiaBarcodes)
    }

    private fun handleScannedBarcodes(
        caldeTiaBarcodes: Set<CaldeTiaBarcode>
    ) {
        // The end-of-transaction check runs on the whole set first, so a set where the use case
        // succeeds and that also holds an EAN_13 emits only EndOfTransaction.
        val endOfTransactionBarcode = getEndOfTransactionCodeFromBarcodes(caldeTiaBarcodes)
        // Any format other than QR_CODE counts as a product barcode; when there are several, the
        // first in the set's iteration order is used.
        val productBarcode = caldeTiaBarcodes.find {
            it.barcodeFormat != CaldeTiaBarcodeFormat.QR_CODE
        }
        if (endOfTransactionBarcode is CacheResult.Success) {
            handleEndOfTransactionBarcode(endOfTransactionBarcode.value)
        } else if (productBarcode != null) {
            handleProductBarcode(productBarcode)
        } else {
            handleInvalidBarcode()
        }
    }

    private fun handleEndOfTransactionBarcode(eotb: EndOfTransactionBarcode) {
        logger.debug(TAG, message = "Detected valid EOTB: $eotb")
        this.endOfTransactionBarcode = eotb
        emitEvent(ScanProductEvent.EndOfTransaction)
    }

    private fun handleInvalidBarcode() {
        logger.warn(TAG, message = "Failed to detect a valid barcode")
        emitEvent(ScanProductEvent.InvalidBarcode)
    }

    private fun handleProductBarcode(productBarcode: CaldeTiaBarcode) {
        logger.debug(TAG, message = "Detected valid product barcode: $productBarcode")
        // Runs in a coroutine because the trolley lookup suspends.
        viewModelScope.launch {
            // A weighted match stops here, before the barcode state is cleared, and its event goes
            // out through a separate launch.
            if (isWeightedBarcode(productBarcode)) {
                emitEvent(ScanProductEvent.WeightedItem)
                return@launch
            }

            stateFlow.update { it.clearBarcodeState() }

            // Read once, so the item's lanteVoOpen and showSimpleView always agree for this
            // event.
            val lanteVoOpen = stateFlow.value.lanteVoOpen

            // Emitted directly instead of through emitEvent, so the steps below wait until the
            // current subscribers have received the event.
            eventChannel.emit(
                ScanProductEvent.ProductDetected(
                    scanProductItem = ScanProductItem(
                        caldeTiaBarcode = productBarcode,
                        lanteVoOpen = lanteVoOpen
                    ),
                    showSimpleView = !lanteVoOpen
                )
            )

            // When lanteVoOpen is false, the state is left as cleared. Only the lanteVoOpen path
            // marks processing as finished, one second after the event.
            if (!lanteVoOpen) return@launch

            delay(timeMillis = 1000)
            stateFlow.update { it.withBarcodeProcessingFinished() }
        }
    }

    /**
     * Checks whether the product is a weighted item.
     *
     * @param productBarcode The barcode of the scanned product.
     * @return `true` if a trolley item matches the barcode and is weighted; `false` otherwise.
     */
    private suspend fun isWeightedBarcode(productBarcode: CaldeTiaBarcode): Boolean {
        val matchingItem = getTrolleyItemByBarcode(productBarcode)
        return matchingItem?.isWeightedItem() == true
    }

    private fun observeLanteVoOpen() {
        viewModelScope.launch {
            // Each value from the setting replaces only lanteVoOpen and keeps the other state
            // fields; collection runs until viewModelScope is cancelled.
            getLanteVoOpen.invoke().collect { lanteVoOpen ->
                stateFlow.update {
                    it.copy(
                        lanteVoOpen = lanteVoOpen
                    )
                }
            }
        }
    }

    /**
     * Runs for every scanned set, including ones later found invalid, because onBarcodesScanned
     * plays it before routing.
     */
    private fun playSound() {
        soundManager.SoundPlayer().play()
    }

    /**
     * Each simulated scan wraps one barcode in a single-element set, so it reaches the product
     * path unless the end-of-transaction use case accepts it.
     */
    private fun simulateScanEan8() {
        val caldeTiaBarcode = CaldeTiaBarcode(
            "90311017",
            CaldeTiaBarcodeFormat.EAN_8
        )
        onBarcodesScanned(caldeTiaBarcodes = setOf(caldeTiaBarcode))
    }

    private fun simulateScanEan13A() {
        val caldeTiaBarcode = CaldeTiaBarcode(
            "5000347029462",
            CaldeTiaBarcodeFormat.EAN_13
        )
        onBarcodesScanned(caldeTiaBarcodes = setOf(caldeTiaBarcode))
    }

    private fun simulateScanEan13B() {
        val caldeTiaBarcode = CaldeTiaBarcode(
            "2909907890502",
            CaldeTiaBarcodeFormat.EAN_13
        )
        onBarcodesScanned(caldeTiaBarcodes = setOf(caldeTiaBarcode))
    }

    private fun simulateScanEan13C() {
        val caldeTiaBarcode = CaldeTiaBarcode(
            "0278771011956",
            CaldeTiaBarcodeFormat.EAN_13
        )
        onBarcodesScanned(caldeTiaBarcodes = setOf(caldeTiaBarcode))
    }

    /**
     * The executor is shut down before the base clean-up. getCameraExecutor still returns it
     * afterwards, but a shut-down ExecutorService rejects new tasks.
     */
    override fun onCleared() {
        cameraExecutor.shutdown()
        super.onCleared()
    }

    fun getCameraExecutor(): ExecutorService = cameraExecutor

    companion object {
        private const val TAG = "ScanProductViewModel"
    }
}
