/*
 * Builds the CameraX image analysis use case that feeds camera frames to a BarcodeImageAnalyzer on
 * the given executor. The controller is itself the analyzer's lock, because it delegates
 * DetectionLocker to a DetectionLock. The analyzer leaves that lock set after it reports confirmed
 * barcodes, so detection stays paused until unlock() is called on this controller.
 */
package app.barcode

import android.util.Size
import androidx.camera.core.ImageAnalysis
import app.result.Box
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import logging.Logger
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import java.util.concurrent.ExecutorService

/**
 * Entry point for the barcode scanner to analyze the preview buffer.
 * It's used by CameraX so that all the image from the camera preview can be processed.
 */
internal class BarcodeScannerController(
    private val cameraExecutor: ExecutorService,
    private val logger: Logger,
    codeScannerOptions: BarcodeScannerOptions,
    barcodeDetectionResultListener: (result: Box<Set<CaldeTiaBarcode>>) -> Unit,
) : DetectionLocker by DetectionLock(logger) {

    /**
     * Lazy, so the analyzer is created on the first createImageAnalysis call. Passing this as
     * locker means the analyzer reads and sets the same delegated DetectionLock state that the
     * controller exposes.
     */
    private val scanner by lazy {
        BarcodeImageAnalyzer(
            barcodeScannerOptions = codeScannerOptions,
            locker = this,
            logger = logger,
        ) { result -> barcodeDetectionResultListener(result) }
    }

    /**
     * Every call builds a new ImageAnalysis, but all of them share the one analyzer instance and
     * its barcode counts. The resolution strategy targets 768x1024.
     */
    internal fun createImageAnalysis(): ImageAnalysis = ImageAnalysis.Builder()
        .setResolutionSelector(
            ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        Size(768, 1024),
                        1,
                    ),
                )
                .build(),
        )
        .setBackpressureStrategy(0)
        .setOutputImageFormat(1)
        .build()
        .also { it.setAnalyzer(cameraExecutor, scanner) }
}
