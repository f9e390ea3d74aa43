/*
 * Lays out an icon with a badge on it, and the icon alone sets the size of the result.
 */
package bottomnavigationbar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

internal object BadgeMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Both children get the parent's constraints unchanged, and their ids must match the ones
        // IconWithBadge sets, or first throws NoSuchElementException.
        val anchor = measurables.first { it.layoutId == "anchorIcon" }.measure(constraints)
        val badge = measurables.first { it.layoutId == "badge" }.measure(constraints)
        // Only the anchor's size is reported, so the badge can draw outside it without making the
        // slot bigger; BadgePlacementLambda positions both children.
        return layout(anchor.width, anchor.height) {
            BadgePlacementLambda(
                anchor = anchor,
                measureScope = this@measure,
                badge = badge
            ).placeChildren(this)
        }
    }
}
