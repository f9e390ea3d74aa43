package app.barcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.result.Box
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcodeFormat
import logging.Logger
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Implementation of [ImageAnalysis.Analyzer], the image analyzer to detect the barcodes from an image.
 * It is used with CameraX, so that the camera buffer will process all the image sent to it.
 * Each image is analyzed with the injected [barcodeScannerOptions].
 * [barcodeDetectionResultListener] will be called with the confirmed barcodes.
 */

internal class BarcodeImageAnalyzer(
    private val barcodeScannerOptions: BarcodeScannerOptions,
    private val locker: DetectionLocker,
    private val logger: Logger,
    private val barcodeDetectionResultListener: (Box<Set<CaldeTiaBarcode>>) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Map to keep track of the count on detected barcodes
     */

    private val barcodeCounts = mutableMapOf<CaldeTiaBarcode, Int>()

    /**
     * Scanner client shared by every analyzed frame
     */
    private val barcodeScanner by lazy { BarcodeScanning.getClient(barcodeScannerOptions) }

    /**
     * Only forwards to the default; the suppression covers the restricted CameraX API this
     * override touches.
     */
    @SuppressLint("RestrictedApi")
    override fun getDefaultTargetResolution() =
        super.getDefaultTargetResolution()

    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.apply {
            InputImage.fromMediaImage(
                this,
                imageProxy.imageInfo.rotationDegrees,
            )
                .apply {
                    barcodeScanner
                        .process(this)
                        .addOnSuccessListener(this@BarcodeImageAnalyzer::handleDetectedBarcodes)
                        .addOnFailureListener(this@BarcodeImageAnalyzer::onAnalyzerFailure)
                        .addOnCompleteListener { imageProxy.close() }
                }
        }
    }

    private fun onAnalyzerFailure(exception: Exception) {
        locker.unlock() // So we restart analysis upon an exception error in code
        logger.logDebug(TAG, null, "Barcode detection resumed on image analyzer failure listener)")
        // Failures also reach the listener as Box.Empty with the exception.
        barcodeDetectionResultListener(Box.Empty(exception))
    }

    private fun countConfirmedBarcodes(barcodes: List<Barcode?>): Set<CaldeTiaBarcode> {
        barcodes.forEach { barcode ->
            barcode?.rawValue?.let { code ->
                // UPC-A codes get a leading zero
                val value = if (barcode.format == 512) {
                    "0$code"
                } else code

                CaldeTiaBarcode(
                    rawValue = value,
                    barcodeFormat = CaldeTiaBarcodeFormat.of(barcode.format),
                ).run {
                    // Counts carry over across frames, so a barcode missing from one frame keeps
                    // its earlier count instead of restarting.
                    barcodeCounts[this] = barcodeCounts[this]?.plus(1) ?: 1
                }
            }
        }
        // Only an exact match confirms: the same value read in three frames counts 1, 2, 3 and is
        // returned on the third.
        val barcodesConfirmed = barcodeCounts.filter { it.value == BARCODE_BUFFER_SIZE }.keys
        // Clearing after a confirmation also drops the counts of every other barcode, so the next
        // scan starts from zero.
        if (barcodesConfirmed.isNotEmpty()) barcodeCounts.clear()
        return barcodesConfirmed
    }

    private fun handleDetectedBarcodes(barcodes: List<Barcode?>) = barcodes
        .takeIf { it.isNotEmpty() && !locker.isLocked() }?.apply {
            // Locked before counting so frames arriving while this result is handled are skipped;
            // on a confirmed result this class leaves it locked.
            locker.lock()
            logger.logDebug(
                TAG,
                null,
                "Barcode detection paused to handle detected barcodes",
            )

            countConfirmedBarcodes(barcodes).run {
                if (isNotEmpty()) {
                    barcodeDetectionResultListener(Box.Full(this))
                } else {
                    // Nothing reached the threshold, so release the lock and keep counting on
                    // later frames.
                    locker.unlock()
                    logger.logDebug(
                        TAG,
                        null,
                        "Barcode detection resumed on handle detected barcodes)",
                    )
                }
            }
        }

    companion object {
        private const val TAG = "BarcodeImageAnalyzer"

        /**
         * The size of the barcode buffer, i.e. the number of times a barcode must be detected to be confirmed
         */
        const val BARCODE_BUFFER_SIZE = 3
    }
}
