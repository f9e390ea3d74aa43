/*
 * Supplies the one multi search onboarding step, step 0 of 1, with its description, OK action and
 * accessibility label. The step indicator is hidden.
 */
package multisearch.onboarding

import app.onboarding5.OnboardingStepsProvider
import app.onboarding5.ScreenOnboardingStep
import com.alrato.groceries.R

class MultiSearchOnboardingSteps : OnboardingStepsProvider {

    /**
     * Step 0 here is the index the binder anchors to the terms list.
     */
    override fun getSteps() = listOf(
        ScreenOnboardingStep(
            step = 0,
            totalSteps = 1,
            tooltipDescription = R.string.multi_search_onboarding_step_1,
            tooltipActionText = R.string.ok_button,
            tooltipActionAccessibility = R.string.tooltip_accessibility_action_finished,
            showStepIndicator = false,
        ),
    )

    companion object

}
