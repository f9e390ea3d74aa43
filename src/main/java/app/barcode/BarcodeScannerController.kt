package app.barcode

import android.util.Size
import androidx.camera.core.ImageAnalysis
import app.result.Box
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import logging.Logger
import Qb.b_2
import z.z0_2
import java.util.concurrent.ExecutorService

/**
 * Entry point for the barcode scanner to analyze the preview buffer.
 * It's used by CameraX so that all the image from the camera preview can be processed.
 */
internal class BarcodeScannerController(
    private val cameraExecutor: ExecutorService,
    private val logger: Logger,
    codeScannerOptions: b_2,
    barcodeDetectionResultListener: (result: Box<Set<CaldeTiaBarcode>>) -> Unit,
) : DetectionLocker by DetectionLock(logger) {

    /**
     * Lazy so `this` can be passed as the locker; analyzer and controller share one DetectionLock,
     * so unlocking the controller resumes detection.
     */
    private val scanner by lazy {
        BarcodeImageAnalyzer(
            barcodeScannerOptions = codeScannerOptions,
            locker = this,
            logger = logger,
        ) { result -> barcodeDetectionResultListener(result) }
    }

    /**
     * Every call attaches the same analyzer instance, so counts and lock state are shared.
     */
    internal fun createImageAnalysis(): z0_2 = ImageAnalysis.Builder()
        .j(
            N.c_2.a_2()
                .f(
                    N.d_2(
                        Size(768, 1024),
                        1,
                    ),
                )
                .a(),
        )
        .f(0)
        .o(1)
        .build()
        .also { it.setAnalyzer(cameraExecutor, scanner) }
}
