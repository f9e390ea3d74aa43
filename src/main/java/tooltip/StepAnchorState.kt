package tooltip

import androidx.compose.ui.unit.IntOffset

/**
 * One anchor per onboarding step, indexed by step, and the on-screen top-left of the view that
 * draws the tooltips. Both are in global screen coordinates.
 */
data class StepAnchorState(
    val steps: List<StepAnchorStep>,
    val containerTopOnScreenPx: IntOffset = IntOffset.Zero,
)
