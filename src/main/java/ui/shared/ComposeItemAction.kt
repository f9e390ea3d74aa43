package ui.shared

import H1.Measurer
import c1.Measurable
import c1.Placeable

/**
 * Places the measured items through the measurer's layout pass.
 */
class ComposeItemAction(
    private val measurer: Measurer,
    private val items: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All items go through one measurer layout pass together, in list order.
        with(measurer) { scope.performLayout(items) }
    }
}
