/*
 * Turns scanned barcodes into an end-of-transaction code and reports the result as one-off events.
 * onBarcodesScanned hands the set to the mapper and emits BarcodeRecognised with its result, or
 * BarcodeNotRecognised plus a recorded ScanBarcodeEvent when mapping fails. The UI state holds
 * camera-permission status and whether this is a debug build, and three sample methods push fixed
 * Code 128 values through the same scan path. The view model also owns the camera executor and
 * shuts it down when cleared.
 */
package com.alrato.caldetia.presentation.quadevo.viewmodels

import androidx.lifecycle.viewModelScope
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import hn.BuildTypeHelper
import je0.EndOfTransactionCodeMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import qb0.Logger
import rh0.BaseViewModel
import sb0.ShopRepository
import tb0.ScanBarcodeEvent
import zf0.QuadeVoEvent
import zf0.QuadeVoUiState
import java.util.concurrent.ExecutorService

class QuadeVoViewModel(
    private val getEndOfTransactionCodeFromBarcodes: EndOfTransactionCodeMapper,
    private val logger: Logger,
    private val newRelicRecorder: ShopRepository,
    buildTypeHelper: BuildTypeHelper,
    val cameraExecutor: ExecutorService,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(
        QuadeVoUiState(
            isDebug = buildTypeHelper.isDebugBuild(),
        ),
    )
    val uiState = mutableUiState.asStateFlow()

    private val eventChannel = MutableSharedFlow<QuadeVoEvent>()
    val events = eventChannel.asSharedFlow()

    /**
     * Launching lets non-suspending callers emit. The flow has no replay or buffer, so an event
     * emitted while nothing collects events is dropped.
     */
    private fun emitEvent(event: QuadeVoEvent) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * After shutdown the executor rejects new tasks, so the camera must not submit work once the
     * view model is cleared.
     */
    override fun onCleared() {
        cameraExecutor.shutdown()
        super.onCleared()
    }

    /**
     * Each call replaces the permission status, so a later denial overrides an earlier grant.
     */
    fun setPermissionGranted(isGranted: Boolean) {
        mutableUiState.update { state ->
            if (isGranted) state.withCameraGranted() else state.withCameraDenied()
        }
    }

    fun onBarcodesScanned(
        caldeTiaBarcodes: Set<CaldeTiaBarcode>,
    ) {
        logger.d(TAG, message = "caldeTiaBarcodes: $caldeTiaBarcodes")

        // The mapper sees the whole set at once, and its Result decides which single event is
        // emitted for the scan.
        getEndOfTransactionCodeFromBarcodes.map(caldeTiaBarcodes).onSuccess {
            emitEvent(QuadeVoEvent.BarcodeRecognised(it))
        }.onFailure {
            emitEvent(QuadeVoEvent.BarcodeNotRecognised)
            // Only the first barcode in the set's iteration order is recorded, even when several
            // were scanned.
            newRelicRecorder.recordEvent(
                ScanBarcodeEvent(
                    barcode = caldeTiaBarcodes.first().rawValue,
                ),
            )
        }
    }

    /**
     * Goes through onBarcodesScanned exactly as a camera scan would, so mapping, events and
     * failure recording all apply.
     */
    fun scanSampleBarcodeOne() {
        onBarcodesScanned(
            setOf(
                CaldeTiaBarcode(
                    rawValue = "290990a660t66",
                    format = CaldeTiaBarcodeFormat.CODE_128,
                ),
            ),
        )
    }

    fun scanSampleBarcodeTwo() {
        onBarcodesScanned(
            setOf(
                CaldeTiaBarcode(
                    rawValue = "2909907890322",
                    format = CaldeTiaBarcodeFormat.CODE_128,
                ),
            ),
        )
    }

    fun scanSampleBarcodeThree() {
        onBarcodesScanned(
            setOf(
                CaldeTiaBarcode(
                    rawValue = "0290999999915",
                    format = CaldeTiaBarcodeFormat.CODE_128,
                ),
            ),
        )
    }

    private companion object {
        private const val TAG = "QuadeVoViewModel"
    }
}
