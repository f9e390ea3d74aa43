package multisearch.onboarding

import app.onboarding5.OnboardingStepsProvider
import app.onboarding5.ScreenOnboardingStep
import com.alrato.groceries.R

/**
 * A single step, index 0, matching the anchor the binder sets; the indicator is hidden because
 * totalSteps is 1.
 */
class MultiSearchOnboardingSteps : OnboardingStepsProvider {

    override val steps = listOf(
        ScreenOnboardingStep(
            step = 0,
            totalSteps = 1,
            stepText = R.string.multi_search_onboarding_step_1,
            forwardButtonText = R.string.ok_button,
            forwardButtonContentDescription = R.string.tooltip_accessibility_action_finished,
            showStepIndicator = false,
        ),
    )

    companion object

}
