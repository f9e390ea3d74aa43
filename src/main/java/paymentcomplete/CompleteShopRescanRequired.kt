/*
 * Shows a scrollable rescan-required screen with a header, a barcode area, hint text and three
 * buttons, each of which reports a different ErrorState to the caller through
 * onCompleteShopScreenAction. rescanRequiredScreen owns a BarcodeState that starts as Placeholder
 * and starts barcode generation once from a LaunchedEffect. It turns a null bitmap into NoBarcode
 * and a non-null one into Loaded, then passes the current value down to showBarcode. showBarcode
 * only reads that value and crossfades between a loading indicator, the QR image, or a fallback
 * that prints the shop id. RescanRequiredScreenTags holds the test tags for the screen root, two
 * buttons and the QR image.
 */
package paymentcomplete

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bindingadapters.TestSemanticsProperties
import com.alrato.groceries.R.dimen as DimenResources
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.caldetia.completeshop.BarcodeState
import app.caldetia.completeshop.ErrorState
import app.typography.ColorTokens
import app.typography.AlratoThemeAccess
import app.ui.buttons.IconSize
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.SecondaryButtonRes
import com.alrato.ui.buttons.UnderlineButton
import ui.shared.ProgressBarLoadingScreen

/**
 * The only writer of the barcode state, called solely from the LaunchedEffect below; assigning
 * MutableState.value makes every composable that read barcodeState.value recompose with the new
 * case.
 */
private fun updateBarcodeState(
    state: MutableState<BarcodeState>,
    value: BarcodeState
) {
    state.value = value
}

/**
 * Rescan required screen implementation for the SPGComplete Screen
 */
@Composable
fun rescanRequiredScreen(
    shopId: String,
    rescanCompleteButtonState: AlratoButtonState,
    exitCaldeTiaButtonState: AlratoButtonState,
    modifier: Modifier = Modifier,
    onCompleteShopScreenAction: (ErrorState) -> Unit,
    generateBarcode: suspend (Int) -> Bitmap?,
) {
    // remember keeps this state across recompositions but not across a recreated composition, so a
    // fresh composition starts again at Placeholder and generates the barcode anew.
    val barcodeState = remember { mutableStateOf<BarcodeState>(BarcodeState.Placeholder) }
    // The Context is only used to read the QR dimension resource into pixels.
    val context = LocalContext.current
    // getDimensionPixelSize converts the dp resource to whole device pixels for the current
    // density; for example a 200dp value on a density-2.0 screen gives 400, which is the Int
    // handed to generateBarcode.
    val qrCodeDimension = context.resources.getDimensionPixelSize(
        DimenResources.spg_complete_shop_qr_code_dimension,
    )

    // Keyed on Unit, so the effect runs once when the screen enters composition and is not
    // restarted when shopId, generateBarcode or qrCodeDimension change; leaving composition
    // cancels the suspended generateBarcode call.
    LaunchedEffect(Unit) {
        val qrBitmap = generateBarcode(qrCodeDimension)
        // A null result is the only way to reach the NoBarcode fallback; until generateBarcode
        // returns, the state stays Placeholder and the loading indicator keeps showing.
        if (qrBitmap == null) {
            updateBarcodeState(
                state = barcodeState,
                value = BarcodeState.NoBarcode,
            )
        } else {
            updateBarcodeState(
                state = barcodeState,
                value = BarcodeState.Loaded(qrBitmap),
            )
        }
    }

    // The whole screen can be scrolled
    Column(
        modifier = modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = 16.dp,
                vertical = 40.dp,
            ).testTag(RescanRequiredScreenTags.RESCAN_REQUIRED_SCREEN),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top Header
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rescan Required header icon
            Icon(
                painter = painterResource(DrawableIds.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .size(32.dp)
                    .semantics(mergeDescendants = false) {
                        // mergeDescendants = false keeps this node's tag separate from its
                        // parents, and the drawable id is recorded in semantics so a test can
                        // check which icon was drawn.
                        testTag = "spgRescanRequiredIcon"
                        TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_info)
                    },
                tint = ColorTokens.colorBLower,
            )

            // Rescan Required header title
            Text(
                text = stringResource(
                    StringResources.spg_complete_shop_rescan_required_title,
                ).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics(mergeDescendants = false) {
                        // The colour written into semantics is the same token passed as color
                        // below; each text here repeats this pairing, so a colour change must be
                        // made in both places or test assertions on it will disagree.
                        testTag = "spgRescanRequiredTitle"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.titleStyle,
                textAlign = TextAlign.Center,
            )

            // Rescan Required header subtitle
            Text(
                text = stringResource(
                    StringResources.spg_complete_shop_rescan_required_subtitle,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics(mergeDescendants = false) {
                        testTag = "spgRescanRequiredSubtitle"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.bodyStyle,
                textAlign = TextAlign.Center,
            )

            // Barcode container to drive the animation between the different states in [BarcodeState].
            showBarcode(
                scope = this,
                barcodeState = barcodeState.value,
                shopId = shopId,
            )

            // Rescan Required screen, second subtitle
            Text(
                text = stringResource(
                    StringResources.spg_complete_shop_rescan_required_second_subtitle,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics(mergeDescendants = false) {
                        // The second subtitle sits under the barcode area, so its position on
                        // screen moves with the height of whichever barcode case is showing.
                        testTag = "spgRescanRequiredMessage"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.captionStyle,
                textAlign = TextAlign.Center,
            )

            // Primary button top
            PrimaryButtonRes(
                text = StringResources.spg_complete_shop_rescan_required_rescan_complete_cta,
                iconSize = IconSize.Medium(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .testTag(RescanRequiredScreenTags.RESCAN_REQUIRED_SCREEN_RESCAN_COMPLETE_BUTTON),
                state = rescanCompleteButtonState,
                onClick = {
                    onCompleteShopScreenAction.invoke(ErrorState.Offline)
                },
            )

            // Underline button
            UnderlineButton(
                text = StringResources.spg_complete_shop_my_alrato_card,
                heightConstraint = IconSize.Small(),
                iconValues = DrawableIds.ic_my_alrato_card,
                modifier = Modifier
                    .padding(bottom = 28.dp)
                    .semantics(mergeDescendants = false) {
                        // This underline button reports ErrorState.ScanFailed, while the primary
                        // button above reports ErrorState.Offline and the bottom secondary button
                        // reports ErrorState.NetworkError.
                        testTag = "spgRescanRequiredRescanRalteZoButton"
                        TestSemanticsProperties.setTestDrawableResId(this, DrawableIds.ic_my_alrato_card)
                    },
                onClick = {
                    onCompleteShopScreenAction.invoke(ErrorState.ScanFailed)
                },
            )
        }
        // Push the bottom section to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f))

        // Bottom Footer
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Rescan Required hint message
            Text(
                text = stringResource(
                    StringResources.spg_complete_shop_rescan_required_hint,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .semantics(mergeDescendants = false) {
                        // The footer is placed below a weight(1f) Spacer inside a vertically
                        // scrolling Column. The weight only decides how spare height is shared
                        // among the children, so the footer follows the header directly whenever
                        // the content is taller than the viewport.
                        testTag = "spgRescanRequiredHint"
                        TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                    },
                color = ColorTokens.colorBLower,
                style = AlratoThemeAccess.alratoTypography.bodyStyle,
                textAlign = TextAlign.Center,
            )

            // Secondary button bottom
            SecondaryButtonRes(
                text = StringResources.spg_shop_exit_scan_pay_go,
                iconSize = IconSize.Medium(),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(RescanRequiredScreenTags.RESCAN_REQUIRED_SCREEN_EXIT_SCAN_PAY_GO_BUTTON),
                state = exitCaldeTiaButtonState,
                onClick = {
                    onCompleteShopScreenAction.invoke(ErrorState.NetworkError)
                },
            )
        }
    }
}

/**
 * Takes the parent ColumnScope as a plain parameter because the Crossfade content lambda is not a
 * ColumnScope receiver, and the Loaded branch needs that scope to call align.
 */
@Composable
private fun showBarcode(
    scope: ColumnScope,
    barcodeState: BarcodeState,
    shopId: String,
) {
    // Crossfade animates whenever targetState changes, comparing by equality, and its lambda
    // receives the state being drawn, which during a fade can be the outgoing one. That is why the
    // branches read state and not barcodeState. Any BarcodeState case other than the three handled
    // here draws nothing.
    Crossfade(
        targetState = barcodeState,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        label = "LoadBarcodeAnimation",
    ) { state ->
        when (state) {
            is BarcodeState.Placeholder -> {
                // The loading indicator has a fixed 140dp height, while the Loaded and NoBarcode
                // cases size to their content, so the area's height can change when the fade
                // completes.
                ProgressBarLoadingScreen(
                    modifier = Modifier
                        .height(140.dp),
                )
            }
            is BarcodeState.Loaded -> {
                // asImageBitmap wraps the Android Bitmap for Compose, and scope.run brings the
                // passed ColumnScope into scope so its align modifier can be called on the image
                // modifier.
                Image(
                    bitmap = state.barcodeBitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = scope.run { Modifier.fillMaxWidth().align(Alignment.CenterHorizontally) }
                        .testTag(RescanRequiredScreenTags.RESCAN_REQUIRED_SCREEN_QR_CODE),
                )
            }
            is BarcodeState.NoBarcode -> {
                // Shown only when generateBarcode returned null: a failure message followed by the
                // raw shopId, so the shop can still be identified without the QR code.
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(StringResources.spg_complete_shop_rescan_required_barcode_generation_failed_subtitle),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp)
                            .semantics(mergeDescendants = false) {
                                testTag = "spgRescanRequiredQrCodeFailedSubtitle"
                                TestSemanticsProperties.setTestColor(this, ColorTokens.colorBLower)
                            },
                        color = ColorTokens.colorBLower,
                        style = AlratoThemeAccess.alratoTypography.bodyStyle,
                        textAlign = TextAlign.Center,
                    )

                    // shopId is printed verbatim in colorHUpper, unlike the other texts on the
                    // screen, and an empty shopId renders as an empty line.
                    Text(
                        text = shopId,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = false) {
                                testTag = "spgRescanRequiredQrCodeFailedShopId"
                                TestSemanticsProperties.setTestColor(this, ColorTokens.colorHUpper)
                            },
                        color = ColorTokens.colorHUpper,
                        style = AlratoThemeAccess.alratoTypography.captionStyle,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            else -> Unit
        }
    }
}

/**
 * These constants are used as tags on the screen root, the two full-width buttons and the QR
 * image, while the icon, the texts and the underline button use inline string tags in their
 * semantics blocks.
 */
object RescanRequiredScreenTags {
    const val RESCAN_REQUIRED_SCREEN = "spgRescanRequiredScreen"
    const val RESCAN_REQUIRED_SCREEN_RESCAN_COMPLETE_BUTTON = "spgRescanRequiredRescanCompleteButton"
    const val RESCAN_REQUIRED_SCREEN_EXIT_SCAN_PAY_GO_BUTTON = "spgRescanRequiredExitCaldeTiaButton"
    const val RESCAN_REQUIRED_SCREEN_QR_CODE = "spgRescanRequiredQrCode"
}
