/*
 * Shows a camera preview that reads barcodes for an end-of-transaction step, together with camera
 * permission handling, a transparent toolbar, an aiming image, optional bypass buttons and a
 * blocking error overlay. QuadeVoScreen builds one BarcodeScannerController per composition, and
 * its decoded barcode sets go to the view model's onBarcodesScanned. The camera is bound only once
 * the view model state says the feed may show and the PreviewView has been created. The view
 * model's scan events then either navigate with the detected barcode or raise the overlay, whose
 * confirm button unlocks the controller again. Bypass buttons route AccountScreenAction values
 * through handleScreenAction to the view model's test scan methods.
 */
package quadevo.ui

import android.Manifest
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.barcode.BarcodeScannerController
import app.barcode.bindCamera
import app.bindingadapters.TestSemanticsProperties.testDrawableResId as testDrawableResourceId
import app.resources6.DrawableIds
import app.resources6.IntegerIds as IntegerResources
import app.resources6.StringResources
import app.error.ErrorButton
import app.error.ErrorState
import app.result.Box
import app.caldetia.composables.ErrorOverlay
import app.caldetia.composables.CaldeTiaToolbar
import app.caldetia.composables.CaldeTiaErrorScreen
import com.alrato.caldetia.presentation.account.fragments.AccountScreenAction
import app.caldetia.endoftransaction.EndOfTransactionEffect
import app.caldetia.endoftransaction.EndOfTransactionEvent
import app.snackbar.helpers.collectAsEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import logging.Logger
import caldetia.QuadeVoViewModel
import java.util.concurrent.ExecutorService

/**
 * navigationAction receives every exit from the screen: OnEotbDetected after a scan, OnRetry from
 * the back press or the toolbar arrow, and OnBack from the permission error button.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun QuadeVoScreen(
    logger: Logger,
    viewModel: QuadeVoViewModel = viewModel(),
    navigationAction: (EndOfTransactionEvent) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Assigned only inside the AndroidView factory, so reading it earlier would throw; the binding
    // check tests previewReady before passing it on.
    lateinit var previewView: PreviewView
    var previewReady = false
    // Kept across recompositions by remember; the Close scan event sets it and the overlay's
    // confirm action clears it.
    var showErrorDialog by remember { mutableStateOf(false) }

    // remember has no keys, so the controller is built once with the context and executor of the
    // first composition, and the same instance is later unlocked from the overlay.
    val barcodeController =
        remember {
            createBarcodeAnalyzer(
                context = context,
                cameraExecutor = viewModel.getCameraExecutor(),
                logger = logger,
                onBarcodes = viewModel::onBarcodesScanned
            )
        }

    // Supplies showCameraFeed, showPermissionError and showBypassButtons; collection pauses when
    // the lifecycle drops below started.
    val uiState by viewModel.getCameraPermission().collectAsStateWithLifecycle()
    // The request result, granted or not, is reported straight to the view model.
    val permissionState = rememberPermissionState(
        Manifest.permission.CAMERA,
    ) { permissionGranted ->
        viewModel.setCameraPermission(permissionGranted)
    }

    // The permission request is launched on every start of the screen, not just the first.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { permissionState.launchPermissionRequest() }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Only a grant is pushed here, so the view model learns of a permission already held even
        // when no request callback fires; a denial is left to the request callback.
        if (permissionState.status.isGranted) viewModel.setCameraPermission(true)
    }

    // With the Unit key this runs once per entry into composition, and the collection is cancelled
    // with the effect's scope when the screen leaves.
    LaunchedEffect(Unit) {
        // combine re-evaluates whenever either snapshot value is emitted, and binding happens only
        // when both are true; for example showCameraFeed true with previewReady false binds
        // nothing. Each emission with both true calls bindCamera again and asks the controller for
        // another image analysis.
        kotlinx.coroutines.flow.merge(
            combine(
                snapshotFlow { uiState.showCameraFeed },
                snapshotFlow { previewReady }
            ){ cameraReady , previewReady ->
                if (cameraReady && previewReady) {
                    bindCamera(
                        context = context,
                        lifecycleOwner = lifecycleOwner,
                        previewView = previewView,
                        imageAnalysis = barcodeController.createImageAnalysis(),
                        logger = logger
                    )
                }
            }
        ).launchIn(this)
    }

    // Collection is tied to the lifecycle owner; a detected end-of-transaction barcode is
    // forwarded as a navigation event, while Close shows the overlay instead of leaving.
    viewModel.scanEvents.collectAsEffect(lifecycleOwner = lifecycleOwner) { event ->
        when(event) {
            is EndOfTransactionEffect.EotbDetected -> {
                navigationAction(EndOfTransactionEvent.OnEotbDetected(event.endOfTransactionBarcode))
            }
            is EndOfTransactionEffect.Close -> {
                showErrorDialog = true
            }
        }
    }

    // System back behaves the same as the toolbar arrow, sending OnRetry.
    BackHandler {
        navigationAction(EndOfTransactionEvent.OnRetry)
    }

    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // Four references place the preview, the aiming image, the toolbar and the bypass column
        // relative to the parent and to each other.
        val (toolbar, previewCamera, cameraPointer, bypassButtons) = createRefs()

        AndroidView(
            factory = { context ->
                PreviewView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    previewView = this
                    previewReady = true
                }
            },
            modifier = Modifier
                .constrainAs(previewCamera) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .testTag("spgQuadeVoPreview")
        )

        // The aiming image fills the area from the toolbar's bottom to the parent's bottom, inset
        // by 32, 40, 32 and 112 dp, and ContentScale.Fit keeps its aspect ratio inside that box.
        Image(
            modifier = Modifier
                .constrainAs(cameraPointer) {
                    start.linkTo(parent.start)
                    top.linkTo(toolbar.bottom)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                    height = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
                .padding(start = 32.dp, top = 40.dp, end = 32.dp, bottom = 112.dp)
                .semantics(false) {
                    testTag = "spgQuadeVoCameraPointer"
                    testDrawableResourceId = DrawableIds.spg_ic_barcode_pointer
                },
            painter = painterResource(id = DrawableIds.spg_ic_barcode_pointer),
            contentDescription = null,
            contentScale = androidx.compose.ui.layout.ContentScale.Fit
        )

        // Fades the permission error over the preview; its button sends OnBack rather than
        // OnRetry.
        AnimatedVisibility(
            visible = uiState.showPermissionError,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CaldeTiaErrorScreen(
                errorState = ErrorState.CameraPermissionDenied,
                firstButton = ErrorButton.EnableCameraPermission(
                    action = {
                        navigationAction(EndOfTransactionEvent.OnBack)
                    }
                )
            )
        }

        // Declared after the preview, the image and the error screen, so it is drawn above them,
        // and its transparent background lets the camera feed show through.
        CaldeTiaToolbar(
            title = StringContent.Resources(StringResources.spg_scan_end_of_transaction),
            navigationIconRes = DrawableIds.ic_arrow_back,
            navigationIconLabelRes = StringResources.empty_string,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .semantics(false) {
                    testTag = "spgQuadeVoToolbar"
                    testDrawableResourceId = DrawableIds.ic_arrow_back
                },
            onNavigationClick = { navigationAction(EndOfTransactionEvent.OnRetry) },
            backgroundColor = androidx.compose.ui.graphics.Color.Transparent
        )

        // The column is only composed when the state allows it and is anchored just below the
        // toolbar.
        if (uiState.showBypassButtons) {
            BypassButtons(Modifier.constrainAs(bypassButtons){
                top.linkTo(toolbar.bottom)
            }, onAction = { handleScreenAction(viewModel, it) })
        }
    }

    // Placed outside the ConstraintLayout so it covers the whole screen, with enter and exit
    // durations taken from one integer resource.
    AnimatedVisibility(
        visible = showErrorDialog,
        enter = fadeIn(animationSpec = tween(integerResource(IntegerResources.medium_animation_timing))),
        exit = fadeOut(animationSpec = tween(integerResource(IntegerResources.medium_animation_timing)))
    ) {
        // The confirm action unlocks barcode detection before hiding the overlay; dismissible is
        // false, so confirm is the offered way out.
        ErrorOverlay(
            title = StringResources.spg_barcode_detection_error_dialog_title,
            description = StringResources.spg_barcode_detection_error_dialog_message,
            confirmText = StringResources.spg_dialog_try_again,
            onConfirm = {
                barcodeController.unlock()
                logger.logDebug(
                    "QuadeVoScreen",
                    message = "Barcode detection resumed on error overlay confirm action"
                )
                showErrorDialog = false
            },
            dismissible = false
        )
    }
}

/**
 * Each button sends one AccountScreenAction, which handleScreenAction maps to a scan: Valid
 * regular sends CloseAction and then scanTestBarcodeTwo, Valid generic sends DismissAction and
 * then scanTestBarcodeThree, and Invalid sends FeedbackFlowAction and then scanTestBarcodeOne.
 */
@Composable
private fun BypassButtons(
    modifier: Modifier,
    onAction: (AccountScreenAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        androidx.compose.material3.TextButton(
            onClick = {
                onAction(AccountScreenAction.CloseAction)
            },
            modifier = Modifier.testTag("spgQuadeVoBypassValidRegular")
        ) {
            Text(text = "Valid regular")
        }

        androidx.compose.material3.TextButton(
            modifier = Modifier.testTag("spgQuadeVoBypassValidGeneric"),
            onClick = {
                onAction(AccountScreenAction.DismissAction)
            }
        ) {
            Text(text = "Valid generic")
        }

        androidx.compose.material3.TextButton(
            modifier = Modifier.testTag("spgQuadeVoBypassInvalid"),
            onClick = {
                onAction(AccountScreenAction.FeedbackFlowAction)
            }
        ) {
            Text(text = "Invalid")
        }
    }
}

/**
 * Builds the controller with a scanner limited to Code 128, EAN-13 and QR codes, and unwraps each
 * result Box before anything reaches the view model.
 */
private fun createBarcodeAnalyzer(
    context: Context,
    cameraExecutor: ExecutorService,
    logger: Logger,
    onBarcodes: (Set<CaldeTiaBarcode>) -> Unit
): BarcodeScannerController {
    val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_QR_CODE
        )
        .build()

    return BarcodeScannerController(
        cameraExecutor = cameraExecutor,
        logger = logger,
        codeScannerOptions = options
    ) { result ->
        when (result) {
            is Box.Full<Set<CaldeTiaBarcode>> -> onBarcodes(result.value)
            is Box.Empty -> Toast.makeText(context, result.cause.message, Toast.LENGTH_SHORT).show()
        }
    }
}

private fun handleScreenAction(
    viewModel: QuadeVoViewModel,
    screenAction: AccountScreenAction
) {
    // The when covers each AccountScreenAction case, so adding one makes it fail to compile until
    // it is handled here.
    when(screenAction) {
        is AccountScreenAction.CloseAction -> {
            viewModel.scanTestBarcodeTwo()
        }

        is AccountScreenAction.DismissAction -> {
            viewModel.scanTestBarcodeThree()
        }

        is AccountScreenAction.FeedbackFlowAction -> {
            viewModel.scanTestBarcodeOne()
        }

        // No bypass button sends it.
        is AccountScreenAction.VouchersAction -> Unit
    }
}
