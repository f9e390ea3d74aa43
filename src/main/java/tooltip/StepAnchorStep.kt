package tooltip

import androidx.compose.ui.unit.IntOffset

/**
 * The on-screen point one onboarding step points at, and how its tooltip points there.
 */
data class StepAnchorStep(
    val pointerPosition: PointerPosition,
    val offset: IntOffset,
) {
    companion object {
        /**
         * A step whose anchor is not measured yet. Its negative offset keeps OnboardingSurface
         * hidden until the host sets the real point.
         */
        fun create() = StepAnchorStep(
            PointerPosition(TooltipSide.TOP, TooltipAlignment.START),
            IntOffset(-1, -1),
        )
    }
}
