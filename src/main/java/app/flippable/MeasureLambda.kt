/*
 * Measure policy for the card's SubcomposeLayout. It first measures the logo row and the barcode
 * through scope helpers, then stores the card size result in layoutState. Next it subcomposes the
 * barcode section with those pixel sizes and measures each child with the incoming constraints.
 * The layout takes the largest child size in each dimension, and every child is placed at the
 * origin, so the children overlap.
 */
package app.flippable

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import app.bindingadapters.ContentTier
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState
import kotlin.math.max

internal class MeasureLambda(
    private val state: RalteZoCardViewState,
    private val painterState: MutableState<ImageBitmap?>,
    private val checked: State<Boolean>,
    private val onChange: (Boolean) -> Unit,
    private val layoutState: MutableIntState,
    private val rectState: MutableState<Rect>,
    private val boundsState: MutableState<Rect>,
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // The logo height becomes the barcode's top padding in BarcodeSectionLambda, and the
        // barcode height is passed on as its height argument.
        val logoHeight = scope.measureLogoRowSize(constraints, state.logo)
        val barcodeHeight = scope.measureBarcodeSize(constraints, painterState.readBarcodePainter())
        // Written during measurement: the value from measureCardSize, computed from the barcode
        // height and the view state, goes into layoutState through updateCurrentIndex.
        layoutState.updateCurrentIndex(scope.measureCardSize(constraints, barcodeHeight, state))
        // Children are measured with the unchanged constraints, so each one may take the full
        // available size.
        val measurables = scope.subcompose(ContentTier.Main) {
            BarcodeSectionLambda(
                store = scope,
                width = logoHeight,
                checked = checked,
                onChange = onChange,
                height = barcodeHeight,
                rectState = rectState,
                state = state,
                boundsState = boundsState,
                painterState = painterState,
            ).renderBarcodeSection()
        }.map { measurable -> measurable.measure(constraints) }
        // The layout takes the largest width and height among the placeables.
        val dimensions = measurables.fold(IntSize.Zero) { dimensions, placeable ->
            IntSize(max(dimensions.width, placeable.width), max(dimensions.height, placeable.height))
        }
        // With placeables of 300x120 and 280x200, the fold gives 300x200 and the layout reports
        // that size; an empty list gives 0x0.
        return scope.layout(
            dimensions.width,
            dimensions.height,
            placementBlock = PlaceablesLayoutLambda(placeables = measurables)
        )
    }
}
