package app.barcode

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import logging.Logger
import z.h0_2
import z.p_2
import z.z0_2

fun bindCamera(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
    imageAnalysis: z0_2,
    logger: Logger,
) = with(P.g_2.i) {
    val cameraProviderFuture = this.b(context)

    // The provider is read on the main executor only after the future completes, so get() in
    // bindCameraUseCases does not wait.
    cameraProviderFuture.addListener(
        {
            bindCameraUseCases(
                cameraProviderFuture,
                lifecycleOwner,
                imageAnalysis,
                previewView,
                logger,
            )
        },
        ContextCompat.getMainExecutor(context),
    )
}

private fun bindCameraUseCases(
    cameraProviderFuture: ListenableFuture<*>,
    lifecycleOwner: LifecycleOwner,
    imageAnalysis: z0_2,
    previewView: PreviewView,
    logger: Logger,
) {
    with(cameraProviderFuture.get() as P.g_2) {
        val previewUseCase = h0_2.a_2().c()
        val cameraSelector = p_2.d
        try {
            this.y()

            // Bind use cases to camera
            this.n(lifecycleOwner, cameraSelector, previewUseCase, imageAnalysis)

            previewUseCase.m0(previewView.surfaceProvider)
        } catch (exc: Exception) {
            logger.logError(logger.tag, exc, "Failed to bind to a lifecycleOwner")
        }
    }
}
