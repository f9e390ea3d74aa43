/*
 * Wires the scanner screen together. On first composition it asks for the camera permission and
 * reports the outcome to the view model. It binds the camera once the state allows a feed and a
 * preview view exists, and routes each analyser result into the view model. Results come back as
 * events, which either release the analyser for the next scan or end in a ScanStatus for onAction.
 * The trolley view model is looked up from the hosting activity, its summary bar feeds the top app
 * bar, and the layout stacks preview, overlay, top bar, bottom controls and, last, the permission
 * error.
 */
package scanproduct.ui

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import app.snackbar.helpers.collectAsEffect
import caldetia.trolley.ui.TrolleyScreen
import caldetia.trolley.ui.TrolleyViewModel
import com.alrato.ui.utils.StringContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import cyvavo.ScanAction
import cyvavo.ScanResult
import cyvavo.ScanStatus
import logging.Logger
import scanning.viewmodel.ScanProductViewModel

/**
 * The product scanner: the camera feed runs through the barcode analyser into [viewModel]; an item
 * scanned is handed to the activity's trolley, and navigation is left to [onAction]:
 * Idle (back to the trolley), Found (an end-of-transaction barcode), Failed (a weighted item
 * already in the trolley), Scanning (checkout from the summary bar) and Closed (the app's
 * settings, to grant the camera).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanProductScreen(
    title: StringContent,
    logger: Logger,
    viewModel: ScanProductViewModel,
    onAction: (ScanStatus) -> Unit,
) {
    // The same context serves to find the hosting activity for the trolley and to bind the camera.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The trolley is the activity's, shared with the trolley screen.
    val trolley: TrolleyScreen = viewModel<TrolleyViewModel>(
        viewModelStoreOwner = requireNotNull(context.findComponentActivity()),
    )
    // Both flows are collected with the lifecycle, so updates stop while the screen is below
    // STARTED and resume afterwards.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val summaryBar by trolley.buttonState.collectAsStateWithLifecycle()

    // Remembered so that one controller, with its lock state, lives across recompositions; it
    // keeps the viewModel and logger from the first composition even if later ones pass others.
    val barcodeController = remember {
        createBarcodeController(viewModel, logger)
    }
    // Called with the answer from the system permission dialog, granted or not.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
        viewModel.setCameraPermissionGranted(granted)
    }
    // Runs once each time the screen enters composition: an existing grant is reported straight
    // away without a dialog, otherwise the request is launched and its answer arrives through the
    // callback above.
    LaunchedEffect(Unit) {
        if (permissionState.status.isGranted) {
            viewModel.setCameraPermissionGranted(true)
        } else {
            permissionState.launchPermissionRequest()
        }
    }

    // Held as state so that the binding effect below runs again once the AndroidView factory has
    // created the view.
    var previewView by remember { mutableStateOf<PreviewView?>(null) }
    // Keyed on both values, so binding happens only when the feed is allowed and a view exists;
    // each run hands the camera a new image analysis built from the same controller.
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
    viewModel.events.collectAsEffect(lifecycleOwner = lifecycleOwner) { result ->
        when (result) {
            is ScanResult.Processed -> {
                // The trolley is told of the item before any navigation or unlock, so the item
                // reaches the trolley in both branches.
                trolley.presentDecodedInfo(result.decodedInfo)
                // When the result asks to go back, the analyser is left locked, because the screen
                // is being left.
                if (result.navigateBack) onAction(ScanStatus.Idle) else barcodeController.unlock()
            }
            is ScanResult.Rejected -> onAction(ScanStatus.Found)
            is ScanResult.Cancelled -> onAction(ScanStatus.Failed)
            is ScanResult.Empty -> barcodeController.unlock()
        }
    }

    // Box draws later children on top, so the order below runs from the camera preview up to the
    // permission error.
    Box(modifier = Modifier.fillMaxSize()) {
        if (state.showCameraFeed) {
            // The preview is composed only while the state allows a feed; when it is dropped, the
            // view leaves the hierarchy.
            AndroidView(
                factory = { viewContext ->
                    PreviewView(viewContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        // Publishing the created view into state is what lets the binding effect
                        // see it.
                        previewView = this
                    }
                },
                modifier = Modifier.fillMaxSize().testTag("spgScanProductPreview"),
            )
        }
        // Drawn over the preview whenever the state's success flag is set.
        ScanProductSuccessOverlayView.show(isVisible = state.showSuccessOverlay)
        ScanProductTopAppBarView(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            title = title,
            // With the scanner kept open the shopper stays here, so the total and checkout show.
            visible = state.lanteVoOpen,
            totalLabel = summaryBar.totalEstimatedCost,
            buttonState = summaryBar.buttonState,
            onButtonClick = { onAction(ScanStatus.Scanning) },
        )
        // Bottom controls sit 24dp above the bottom edge, over the preview.
        Column(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp)) {
            // Shown only when the state's bypass flag is set.
            if (state.showBypassButtons) {
                BypassButtons(onBypass = viewModel::onBypassAction)
            }
            // The switch writes lanteVoOpen through the view model, and the same flag decides
            // whether the top bar shows the total and checkout.
            ScanProductSwitchView(
                checked = state.lanteVoOpen,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                onCheckedChange = viewModel::setLanteVoOpen,
            )
        }
        // Composed last, so it covers the preview and every control; its button hands
        // ScanStatus.Closed to onAction.
        if (state.showPermissionError) {
            CaldeTiaErrorScreen(
                errorState = ErrorState.CameraPermissionDenied,
                firstButton = ErrorButton.EnableCameraPermission { onAction(ScanStatus.Closed) },
            )
        }
    }
}

/**
 * Debug builds only: each button feeds one fixed barcode through the view model.
 */
@Composable
private fun BypassButtons(onBypass: (ScanAction) -> Unit) {
    // The labels name barcode kinds, but the view model receives only the ScanAction; for example,
    // Weighted sends ScanAction.Cancel.
    Row(modifier = Modifier.testTag("spgScanProductBypassButtons")) {
        TextButton(onClick = { onBypass(ScanAction.Start) }) { Text(text = "EAN-8") }
        TextButton(onClick = { onBypass(ScanAction.Stop) }) { Text(text = "EAN-13") }
        TextButton(onClick = { onBypass(ScanAction.Reset) }) { Text(text = "Canteen") }
        TextButton(onClick = { onBypass(ScanAction.Cancel) }) { Text(text = "Weighted") }
    }
}

/**
 * Limits detection to six formats and sends each successful analysis to the view model; a failed
 * analysis is only logged, so the view model is not told of it.
 */
private fun createBarcodeController(
    viewModel: ScanProductViewModel,
    logger: Logger,
): BarcodeScannerController {
    // Product barcodes, plus the end-of-transaction codes (Code 128 and QR).
    val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_UPC_A,
            Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_QR_CODE,
        )
        .build()
    // Analysis runs on the view model's camera executor rather than on the main thread.
    return BarcodeScannerController(
        cameraExecutor = viewModel.cameraExecutor,
        logger = logger,
        codeScannerOptions = options,
    ) { result ->
        when (result) {
            is ResultBox.Full -> viewModel.scanBarcodes(result.value)
            is ResultBox.Empty -> logger.logError(throwable = result.cause, message = "Barcode analysis failed")
        }
    }
}

/**
 * Walks down the chain of wrapped contexts until it reaches a ComponentActivity; for example, a
 * theme wrapper around the activity resolves in one step. It yields null when the chain ends
 * without one, and requireNotNull at the call site then throws.
 */
private tailrec fun Context.findComponentActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findComponentActivity()
    else -> null
}
