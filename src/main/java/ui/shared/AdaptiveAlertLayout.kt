package ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.Constraints

/**
 * Shows [singleLineContent] when it fits the available width on one line, otherwise
 * [multiLineContent]. Both get the same (empty) test-tag prefix, so an alert's tags are
 * "alertTitle", "alertMessage"... whichever variant is shown.
 */
@Composable
fun AdaptiveAlertLayout(
    singleLineContent: @Composable (parentTag: String) -> Unit,
    multiLineContent: @Composable (parentTag: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    SubcomposeLayout(modifier) { constraints ->
        // The single-line variant is measured without a width limit to learn the width it needs.
        val singleLine = subcompose(AlertVariant.SingleLine) { singleLineContent(PARENT_TAG) }
            .map { it.measure(Constraints(minHeight = constraints.minHeight, maxHeight = constraints.maxHeight)) }
        val fits = singleLine.maxOfOrNull { it.width }?.let { it <= constraints.maxWidth } ?: true
        val placeables = if (fits) {
            // Measured again within the constraints, so fillMaxWidth takes the available width.
            subcompose(AlertVariant.SingleLineFitted) { singleLineContent(PARENT_TAG) }
                .map { it.measure(constraints) }
        } else {
            subcompose(AlertVariant.MultiLine) { multiLineContent(PARENT_TAG) }
                .map { it.measure(constraints) }
        }
        val width = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth)
            ?: constraints.minWidth
        val height = placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            var y = 0
            placeables.forEach {
                it.placeRelative(0, y)
                y += it.height
            }
        }
    }
}

private const val PARENT_TAG = ""

private enum class AlertVariant { SingleLine, SingleLineFitted, MultiLine }
