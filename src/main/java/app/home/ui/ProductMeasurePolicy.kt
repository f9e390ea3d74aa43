/*
 * Measures a constraint layout by delegating to the Measurer with the given constraint set and
 * optimization level, then places the children through MeasureBlock. Both stateValue and expanded
 * are read inside measure, so a change to either one triggers a new measurement.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ProductMeasurePolicy(
    private val stateValue: MutableState<Unit>,
    private val state: Measurer,
    private val helper: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val expanded: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes measurement rerun when they change
        stateValue.value
        // Returns the layout's overall size; the Measurer keeps the solved child positions for the
        // later placement pass.
        val size = state.performMeasure(
            constraints,
            layoutDirection,
            helper,
            measurables,
            optimizationLevel
        )
        // The value is discarded; only the read matters, as it subscribes measurement to the
        // expanded flag.
        expanded.value
        // Placement runs later in its own pass, so MeasureBlock captures the Measurer and the
        // measurables.
        return layout(
            size.width,
            size.height,
            placementBlock = MeasureBlock(state, measurables)
        )
    }
}
