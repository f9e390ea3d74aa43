/*
 * Placement step for a constraint layout: when run, it has the Measurer place the measurables
 * using the layout solved during measurement.
 */
package app.home.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MeasureBlock(
    private val state: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The Measurer scope is needed because performLayout is an extension on the placement
        // scope.
        with(state) {
            scope.performLayout(
                measurables
            )
        }
    }
}
