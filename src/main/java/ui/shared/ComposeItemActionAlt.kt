package ui.shared

import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

/**
 * Places the measured items through the measurer's layout pass.
 */
class ComposeItemActionAlt(
    private val measurer: Measurer,
    private val items: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All items go through one measurer layout pass together, in list order.
        with(measurer) { scope.performLayout(items) }
    }
}
