/*
 * Draws a transparent, full-screen onboarding overlay with one tooltip per step, where only the
 * current step's tooltip is marked visible. Each step is paired with the anchor at the same index
 * in anchors.steps. That anchor's position is made relative to the container's top-left point on
 * screen before it reaches Tooltip. When the overlay is clickable, a tap reports a Next action,
 * and each change of current step fires onStepComplete.
 */
package tooltip

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.onboarding5.ScreenOnboardingStep
import app.onboarding5.StepAction
import app.snackbar.helpers.clickableWithoutRipple
import onboarding.OnboardingProgress

@Composable
internal fun OnboardingSurface(
    viewState: OnboardingProgress,
    anchors: StepAnchorState,
    accessibilitySourceName: String,
    onTooltipAction: (StepAction, String) -> Unit,
    modifier: Modifier = Modifier,
    onStepComplete: () -> Unit = {},
    showActionButton: Boolean = true,
    isClickable: Boolean = true
) {
    // anchors.steps must hold an entry for every step index. An anchor with a negative x or y hides
    // the whole overlay.
    val isVisible = viewState.isVisible() && anchors.steps[viewState.currentStep()].offset.isWithinRoot()
    if (!isVisible) return

    // When isClickable is false, no tap handler is attached, so onTooltipAction is passed only to
    // Tooltip.
    val clickableModifier = if (isClickable) {
        Modifier.clickableWithoutRipple {
            onTooltipAction(StepAction.Next, accessibilitySourceName)
        }
    } else Modifier

    Surface(
        modifier = modifier.fillMaxSize().then(clickableModifier),
        color = Color.Transparent
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Every step is composed and keeps its place in the composition; only its visible flag
            // changes as currentStep moves on.
            viewState.steps().forEachIndexed { index, step ->
                val currentStep = viewState.currentStep()
                val isCurrent = currentStep == index

                // This runs once each time a step becomes the current one, not on every
                // recomposition.
                if (isCurrent) LaunchedEffect(currentStep) { onStepComplete() }

                val anchorPoint = anchors.steps[index]

                // maxWidth comes from the BoxWithConstraints scope, so each tooltip is bounded by
                // the overlay's width.
                Tooltip(
                    maxWidth,
                    step.toTooltipState(
                        isVisible = isCurrent,
                        anchorPoint = anchorPoint,
                        tooltipCoordinates = anchors.containerTopOnScreenPx,
                        accessibilitySourceName = accessibilitySourceName,
                        showActionButton = showActionButton
                    ),
                    onTooltipAction
                )
            }
        }
    }
}

/**
 * Copies the step's fields into a TooltipViewState; the accessibility source name is used as the
 * title, and it also becomes the tooltip id when analyticsName is null.
 */
private fun ScreenOnboardingStep.toTooltipState(
    isVisible: Boolean,
    anchorPoint: StepAnchorStep,
    tooltipCoordinates: IntOffset,
    accessibilitySourceName: String,
    showActionButton: Boolean
) = TooltipViewState(
    step = step,
    total = totalSteps,
    visible = isVisible,
    pointerPosition = anchorPoint.pointerPosition,
    anchorPointCoords = relativeOffset(tooltipCoordinates, anchorPoint.offset),
    title = accessibilitySourceName,
    tooltipId = analyticsName ?: accessibilitySourceName,
    textRes = tooltipDescription,
    buttonLabel = tooltipActionText,
    buttonContentDescription = tooltipActionAccessibility,
    showStepIndicator = showStepIndicator,
    showButton = showActionButton,
    action = action
)

private fun IntOffset.isWithinRoot() = x >= 0 && y >= 0

/**
 * Subtracts the root point from the coordinate; for example, coordinate (300, 800) with root (0,
 * 200) gives (300, 600).
 */
private fun relativeOffset(
    viewRootPoint: IntOffset,
    coordinate: IntOffset
) = IntOffset(
    x = coordinate.x - viewRootPoint.x,
    y = coordinate.y - viewRootPoint.y
)
