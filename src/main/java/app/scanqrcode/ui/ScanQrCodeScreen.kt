/*
 * Shows a camera scan screen whose state, camera executor and barcode handling live in
 * ScanQrCodeViewModel. On first composition it reports an existing camera grant to the view model
 * or asks for one, and the view model's uiState then decides whether the preview, the bypass
 * buttons and the permission error appear. The PreviewView is kept in compose state once created,
 * and an effect binds the camera to it with an image analysis from a remembered
 * BarcodeScannerController. Decoded barcodes go to processBarcodes, and the view model's effects
 * then either navigate through onEvent or unlock the controller for another scan.
 */
package app.scanqrcode.ui

import android.Manifest
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.barcode.BarcodeScannerController
import app.barcode.bindCamera
import app.caldetia.composables.CaldeTiaErrorScreen
import app.error.ErrorButton
import app.error.ErrorState
import app.result.Box as ResultBox
import app.scanqr.ScanMethod
import app.scanqr.ScanResult
import app.scanqr.ScanScreenAction
import app.snackbar.helpers.collectAsEffect
import app.toggles.ScanQrCodeViewModel
import com.alrato.caldetia.presentation.scanqrcode.models.ScanQrCodeScreenAction.NavigationAction
import com.alrato.groceries.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import logging.Logger

/**
 * The shop's entry QR scan: the camera feed runs through the barcode analyser into the screen's
 * view model; a Scan & Go code gives its branch (QrCodeDecoded), a Quick Check code goes to the
 * quick-check screen (Retry), Close dismisses the screen and, without the camera permission,
 * the error's button opens the app's settings (Back).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanQrCodeScreen(
    logger: Logger,
    onEvent: (NavigationAction) -> Unit,
    viewModel: ScanQrCodeViewModel = viewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Remembered so that one controller, and its lock, outlives recompositions; each camera bind
    // below asks it for a fresh image analysis.
    val barcodeController = remember {
        createBarcodeController(viewModel, logger)
    }
    // The callback runs when the system dialog answers, so both a grant and a denial reach the
    // view model.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
        viewModel.setCameraPermissionGranted(granted)
    }
    // Keyed on Unit, so it runs once each time the screen enters composition; a permission already
    // granted is reported without showing the dialog.
    LaunchedEffect(Unit) {
        if (permissionState.status.isGranted) {
            viewModel.setCameraPermissionGranted(true)
        } else {
            permissionState.launchPermissionRequest()
        }
    }

    var previewView by remember { mutableStateOf<PreviewView?>(null) }
    // Keyed on both values because the feed can switch on before the AndroidView factory has
    // stored the view. For example, with showCameraFeed true and previewView null, nothing is
    // bound; once the factory sets previewView, the key changes and the effect runs again and
    // binds.
    LaunchedEffect(state.showCameraFeed, previewView) {
        val view = previewView
        if (state.showCameraFeed && view != null) {
            bindCamera(
                context = context,
                lifecycleOwner = lifecycleOwner,
                previewView = view,
                imageAnalysis = barcodeController.createImageAnalysis(),
                logger = logger,
            )
        }
    }

    // The analyser stays locked after each detection until the result has been handled here.
    viewModel.effects.collectAsEffect(lifecycleOwner = lifecycleOwner) { result ->
        when (result) {
            is ScanResult.BranchDecoded -> when (val method = result.branch) {
                is ScanMethod.CaldeTia -> onEvent(NavigationAction.QrCodeDecoded(method.value.value))
                is ScanMethod.QuickCheck -> onEvent(NavigationAction.Retry)
            }
            is ScanResult.ScanResultEmpty -> barcodeController.unlock()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // When showCameraFeed turns false, the AndroidView leaves composition but previewView
        // keeps its old value, which is why the bind effect checks the flag as well.
        if (state.showCameraFeed) {
            AndroidView(
                factory = { viewContext ->
                    PreviewView(viewContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // Writing the state here is what restarts the bind effect above with a
                        // non-null view.
                        previewView = this
                    }
                },
                modifier = Modifier.fillMaxSize().testTag("spgScanQrCodePreview"),
            )
        }
        TextButton(
            onClick = { onEvent(NavigationAction.Dismiss) },
            modifier = Modifier.align(Alignment.TopStart),
        ) {
            Text(text = stringResource(R.string.spg_close))
        }
        Column(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp)) {
            if (state.showBypassButtons) {
                BypassButtons(onBypass = viewModel::handleScreenAction)
            }
        }
        // Drawn last in the Box, so it sits over the preview and the buttons.
        if (state.showPermissionError) {
            CaldeTiaErrorScreen(
                errorState = ErrorState.CameraPermissionDenied,
                firstButton = ErrorButton.EnableCameraPermission { onEvent(NavigationAction.Back) },
            )
        }
    }
}

/**
 * Debug builds only: each button feeds one fixed QR code through the view model.
 */
@Composable
private fun BypassButtons(onBypass: (ScanScreenAction) -> Unit) {
    Row(modifier = Modifier.testTag("spgScanQrCodeBypassButtons")) {
        TextButton(onClick = { onBypass(ScanScreenAction.StartScan) }) { Text(text = "Branch abc") }
        TextButton(onClick = { onBypass(ScanScreenAction.StopScan) }) { Text(text = "Store 789") }
        TextButton(onClick = { onBypass(ScanScreenAction.RetryScan) }) { Text(text = "Branch 789") }
    }
}

/**
 * Limits ML Kit to QR codes. A successful analysis passes its barcodes to processBarcodes, and a
 * failed one is only logged here, with nothing sent to the view model.
 */
private fun createBarcodeController(
    viewModel: ScanQrCodeViewModel,
    logger: Logger,
): BarcodeScannerController {
    val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()
    return BarcodeScannerController(
        cameraExecutor = viewModel.cameraExecutor,
        logger = logger,
        codeScannerOptions = options,
    ) { result ->
        when (result) {
            is ResultBox.Full -> viewModel.processBarcodes(result.value)
            is ResultBox.Empty -> logger.logError(throwable = result.cause, message = "Barcode analysis failed")
        }
    }
}
