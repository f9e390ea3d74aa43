/*
 * Adapts a Measurer into a placement lambda; invoking it in a PlacementScope runs performLayout on
 * the stored measurables, which needs the measurer as receiver.
 */
package app.bookslot.rallanix

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class ApplyListLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}
