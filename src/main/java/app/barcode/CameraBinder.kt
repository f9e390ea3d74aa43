/*
 * Binds a back-camera preview and a supplied ImageAnalysis use case to a lifecycle owner.
 * bindCamera asks for the ProcessCameraProvider asynchronously, and bindCameraUseCases runs on the
 * main thread once that future completes. Errors while binding are logged and not rethrown.
 */
package app.barcode

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import logging.Logger
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider

/**
 * Returns as soon as the listener is registered; the camera is bound later, when the provider
 * future completes.
 */
fun bindCamera(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView,
    imageAnalysis: ImageAnalysis,
    logger: Logger,
) = with(ProcessCameraProvider) {
    val cameraProviderFuture = this.getInstance(context)

    // The listener runs only after the future completes, so the get() call in bindCameraUseCases
    // returns at once instead of waiting.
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
    imageAnalysis: ImageAnalysis,
    previewView: PreviewView,
    logger: Logger,
) {
    // The cast relies on the future yielding a ProcessCameraProvider.
    with(cameraProviderFuture.get() as ProcessCameraProvider) {
        val previewUseCase = Preview.Builder().build()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        try {
            // Clears every use case bound earlier on this provider, so a repeat call rebinds from
            // scratch.
            this.unbindAll()

            // Bind use cases to camera
            this.bindToLifecycle(lifecycleOwner, cameraSelector, previewUseCase, imageAnalysis)

            // Set after binding, so preview frames go into previewView.
            previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            // The caller gets no signal of this failure.
            logger.logError(logger.tag, exc, "Failed to bind to a lifecycleOwner")
        }
    }
}
