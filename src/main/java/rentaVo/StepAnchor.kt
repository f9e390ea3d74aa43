package rentaVo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import stepAnchor.PointerPosition
import stepAnchor.StepAnchorState
import stepAnchor.StepAnchorStep

/**
 * Replaces the anchor at index step; an index outside the current list throws
 * IndexOutOfBoundsException.
 */
fun MutableStateFlow<StepAnchorState>.setStepAnchorPoint(
    step: Int,
    offset: Long,
    pointerPosition: PointerPosition,
) = update { stepAnchorSteps ->
    val new = stepAnchorSteps.steps.toMutableList().apply {
        set(step, StepAnchorStep(pointerPosition, offset))
    }.let { KA.a_2.h(it) }
    stepAnchorSteps.copy(steps = new)
}
