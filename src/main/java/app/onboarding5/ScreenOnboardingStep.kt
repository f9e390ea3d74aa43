package app.onboarding5

import androidx.annotation.StringRes

/**
 * step is 0 based while totalSteps is a count, so for 3 steps, step runs from 0 to 2 and the last
 * step is totalSteps minus 1.
 */
data class ScreenOnboardingStep(
    /** 0 based index of the step */
    val step: Int,
    /** total number of steps in the onboarding  */
    val totalSteps: Int,
    /** [StringRes] for a long description/tooltip text */
    @StringRes val tooltipDescription: Int,
    /** [StringRes] for a CTA text */
    @StringRes val tooltipActionText: Int,
    /** [StringRes] for a content description of the action */
    @StringRes val tooltipActionAccessibility: Int,
    /** An optional name for analytical tracking */
    val analyticsName: String? = null,
    /** Show a step indicator showing the current step from the total number of steps. Default true */
    val showStepIndicator: Boolean = true,
    /** The action a user can take on this step. By default it is [StepAction.Dismiss]. */
    val action: StepAction = StepAction.Dismiss,
)
