/*
 * Composes the barcode section during a subcompose measure pass. A centred column, capped at 328dp
 * wide, shows the card details, and the barcode is composed after it. Pixel sizes measured by the
 * caller are turned into dp with the measure scope's density. Layout callbacks write into the
 * shared rect and bounds states, and the barcode's callback flips the checked value through
 * onChange.
 */
package app.flippable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState

/**
 * MeasureLambda passes the measured logo row height as width, used here as the barcode's top
 * padding, and the measured barcode height as height, passed to showCardDetails.
 */
internal class BarcodeSectionLambda(
    private val store: SubcomposeMeasureScope,
    private val width: Int,
    private val checked: State<Boolean>,
    private val onChange: (Boolean) -> Unit,
    private val height: Int,
    private val rectState: MutableState<Rect>,
    private val state: RalteZoCardViewState,
    private val boundsState: MutableState<Rect>,
    private val painterState: MutableState<ImageBitmap?>,
) {

    @Composable
    fun renderBarcodeSection() {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally)
                .sizeIn(maxWidth = 328.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            showCardDetails(
                with(store) { height.toDp() },
                checked.value,
                state,
                rectState.value,
                remember { RectStateSetterLambda(rectState) },
                true,
            )
        }
        // The barcode is drawn below the logo row, outside the column.
        val barcodeBoundsModifier = Modifier
            .padding(top = with(store) { width.toDp() })
            .onGloballyPositioned(remember { BoundsUpdateLambda(boundsState) })
        val barcodeBitmap = painterState.readBarcodePainter()
        showBarcode(
            barcodeBitmap,
            checked.value,
            remember(onChange, checked) { ToggleInvoker(onChange, checked) },
            barcodeBoundsModifier,
            "ralteZoCardBarcode",
        )
    }
}
