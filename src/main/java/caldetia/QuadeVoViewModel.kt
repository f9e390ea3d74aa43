/*
 * Drives a barcode scan screen that resolves end-of-transaction codes. Camera permission results
 * update a screen-state StateFlow, whose bypass buttons are shown only on debug builds. Each
 * scanned barcode set is resolved synchronously, and the outcome is sent to collectors as a
 * one-shot effect through a SharedFlow with no replay. The injected camera executor is handed out
 * to camera code and shut down when the view model is cleared. The test helpers push fixed
 * single-barcode sets through the same scan path.
 */
package caldetia

import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsTracker
import app.eligibility.EndOfTransactionResolver
import app.result.Box
import app.caldetia.endoftransaction.EndOfTransactionEffect
import app.caldetia.endoftransaction.EndOfTransactionScreenState
import buildtype.BuildTypeHelper
import com.alrato.caldetia.domain.models.shop.EndOfTransactionBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import androidx.lifecycle.ViewModel
import shop.events.UnrecognisedEotbEvent
import java.util.concurrent.ExecutorService

/**
 * Ensures the off thread thread pool for our camera is cleared
 */
internal class QuadeVoViewModel(
  private val getEndOfTransactionCodeFromBarcodes: EndOfTransactionResolver,
  private val logger: Logger,
  private val newRelicRecorder: AnalyticsTracker,
  buildTypeHelper: BuildTypeHelper,
  private val cameraExecutor: ExecutorService,
) : ViewModel() {

  // ----------------------
  // Internal state
  // ----------------------
  private val mutableCameraPermission: MutableStateFlow<EndOfTransactionScreenState> =
    MutableStateFlow(
      EndOfTransactionScreenState(
        showBypassButtons = buildTypeHelper.isDebugBuild(),
      ),
    )
  private val cameraPermission: StateFlow<EndOfTransactionScreenState> =
    mutableCameraPermission.asStateFlow()
  /**
   * With no replay and no extra buffer, emit suspends until every current collector has taken the
   * effect. An effect emitted while nothing is collecting is dropped, not delivered later.
   */
  private val scanEventsChannel =
    MutableSharedFlow<EndOfTransactionEffect>(
      extraBufferCapacity = 0,
      replay = 0,
    )

  companion object

  // ----------------------
  // Shared state
  // ----------------------
  val scanEvents: SharedFlow<EndOfTransactionEffect> = scanEventsChannel.asSharedFlow()

  // ----------------------
  // Public interface
  // ----------------------
  override fun onCleared() {
    // shutdown stops new camera tasks from being accepted but lets already-queued ones finish,
    // without waiting for them.
    cameraExecutor.shutdown()
    super.onCleared()
  }

  fun getCameraExecutor(): ExecutorService = cameraExecutor

  /**
   * update reapplies the transform if the state changed concurrently, so the permission result is
   * always layered onto the latest state.
   */
  fun setCameraPermission(isGranted: Boolean) =
    mutableCameraPermission.update {
      if (isGranted) {
        it.withCameraFeed()
      } else {
        it.withPermissionError()
      }
    }

  /**
   * Resolution runs on the caller's thread; only the emission of the resulting effect is moved
   * into a coroutine.
   */
  fun onBarcodesScanned(caldeTiaBarcodes: Set<CaldeTiaBarcode>) {
    logger.logDebug("QuadeVoViewModel", message = "caldeTiaBarcodes: $caldeTiaBarcodes")
    val result: Box<EndOfTransactionBarcode> = getEndOfTransactionCodeFromBarcodes.resolveEndOfTransactionBarcode(
      caldeTiaBarcodes = caldeTiaBarcodes,
    )
    when (result) {
      is Box.Full -> emitScanResult(EndOfTransactionEffect.EotbDetected(result.value))
      is Box.Empty -> {
        // An unresolved set closes the screen and reports the raw value of the set's first
        // barcode. first() throws NoSuchElementException on an empty set, so callers must pass at
        // least one barcode.
        emitScanResult(EndOfTransactionEffect.Close)
        newRelicRecorder.recordEvent(
          UnrecognisedEotbEvent(caldeTiaBarcodes.first().rawValue),
        )
      }
    }
  }

  fun getCameraPermission(): StateFlow<EndOfTransactionScreenState> = cameraPermission

  /**
   * Launching keeps callers from suspending. The coroutine belongs to viewModelScope, so an effect
   * still waiting for a collector is lost once the view model is cleared.
   */
  private fun emitScanResult(effect: EndOfTransactionEffect) {
    viewModelScope.launch {
      scanEventsChannel.emit(effect)
    }
  }

  // ----------------------
  // Helper methods for injecting test barcodes
  // ----------------------

  fun scanTestBarcodeOne() {
    // Feeds a fixed CODE_128 value through onBarcodesScanned, so resolution, effects and the
    // unrecognised-code event behave as for a real scan.
    onBarcodesScanned(
      setOf(
        CaldeTiaBarcode(
          rawValue = "290990a660t66",
          barcodeFormat = CaldeTiaBarcodeFormat.CODE_128,
        ),
      ),
    )
  }

  fun scanTestBarcodeTwo() {
    onBarcodesScanned(
      setOf(
        CaldeTiaBarcode(
          rawValue = "2909907890322",
          barcodeFormat = CaldeTiaBarcodeFormat.CODE_128,
        ),
      ),
    )
  }

  /**
   * Iteration of the eotb bar code where last line is:
   *
   * 0290 9999 9991 5
   */
  fun scanTestBarcodeThree() {
    onBarcodesScanned(
      setOf(
        CaldeTiaBarcode(
          rawValue = "0290999999915",
          barcodeFormat = CaldeTiaBarcodeFormat.CODE_128,
        ),
      ),
    )
  }
}
