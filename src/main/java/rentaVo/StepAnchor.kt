/*
 * Records a tooltip step's pointer anchor by replacing one entry in the flow's step list.
 */
package rentaVo

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.compose.ui.unit.IntOffset
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update
import tooltip.PointerPosition
import tooltip.StepAnchorState
import tooltip.StepAnchorStep

/**
 * step must be an existing index, or set throws IndexOutOfBoundsException.
 */
fun MutableStateFlow<StepAnchorState>.setStepAnchorPoint(
    step: Int,
    point: IntOffset,
    position: PointerPosition,
) = update { stepAnchorSteps ->
    val new = stepAnchorSteps.steps.toMutableList().apply {
        set(step, StepAnchorStep(position, point))
    }.toPersistentList()
    stepAnchorSteps.copy(steps = new)
}
