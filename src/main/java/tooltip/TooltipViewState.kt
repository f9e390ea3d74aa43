package tooltip

import androidx.annotation.StringRes
import androidx.compose.ui.unit.IntOffset
import app.onboarding5.StepAction

/**
 * What one tooltip card shows. anchorPointCoords is the point it points at, relative to the view
 * that draws the tooltips; step is 0 based.
 */
data class TooltipViewState(
    val step: Int,
    val total: Int,
    val visible: Boolean,
    val pointerPosition: PointerPosition,
    val anchorPointCoords: IntOffset,
    val title: String,
    val tooltipId: String,
    @StringRes val textRes: Int,
    @StringRes val buttonLabel: Int,
    @StringRes val buttonContentDescription: Int,
    val showStepIndicator: Boolean,
    val showButton: Boolean,
    val action: StepAction,
)
