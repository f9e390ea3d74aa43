/*
 * Picks one of two composables by width. It first composes viewToMeasure and measures it with no
 * size limits. If that natural width exceeds the incoming max width, it composes
 * alternativeContent instead. The chosen content is then measured against the real constraints,
 * and each placeable goes at the top-left.
 */
package ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

/**
 * Alternative layout for choosing between two composables based on dimensions
 */
@Composable
fun AlternativeWidthDimensionLayout(
    viewToMeasure: @Composable (String) -> Unit,
    alternativeContent: @Composable (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // SubcomposeLayout is needed because the content to compose depends on a measurement taken in
    // the same pass.
    SubcomposeLayout(modifier = modifier) { constraints ->
        val measured = subcompose(ContentTab.Items) {
            viewToMeasure("measure")
        }.map { it.measure(Constraints()) }
        
        // An empty result stays IntSize.Zero, so the primary view is kept. A 400px width against
        // maxWidth 360 picks the alternative, while exactly 360 keeps the primary.
        val size = measured.fold(IntSize.Zero) { acc, size -> 
            IntSize(max(acc.width, size.width), max(acc.height, size.height)) 
        }
        
        // Falls back to the alternative content when the unconstrained width does not fit
        val content = if (size.width > constraints.maxWidth) alternativeContent
        else
            viewToMeasure

        val placeableView = subcompose(ContentTab.Main) {
            content("")
        }.map { it.measure(constraints) }

        val layoutHeight = placeableView.fold(IntSize.Zero) { acc, size ->
            IntSize(max(acc.width, size.width), max(acc.height, size.height))
        }

        layout(layoutHeight.width, layoutHeight.height) {
            placeableView.forEach {
                it.place(0, 0)
            }
        }
    }
}
