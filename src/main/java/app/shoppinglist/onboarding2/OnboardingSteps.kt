/*
 * Supplies the fixed list of four onboarding step descriptions for the shopping list screen.
 */
package app.shoppinglist.onboarding2

import app.onboarding5.OnboardingStepsProvider
import app.onboarding5.ScreenOnboardingStep
import com.alrato.shoppinglist.StringResources

class OnboardingSteps: OnboardingStepsProvider {

    /**
     * Every entry passes 4 as its second argument, matching the four anchor slots in
     * ShoppingListOnboardingBinder.state, and the first argument runs 0 to 3 like the anchor step
     * numbers. Only the last entry uses the OK label and the finished accessibility action.
     */
    override fun getSteps(): List<ScreenOnboardingStep> = listOf(
        ScreenOnboardingStep(0, 4, StringResources.shopping_list_onboarding_description_step_1, StringResources.action_next, StringResources.tooltip_accessibility_action_next_tip),
        ScreenOnboardingStep(1, 4, StringResources.shopping_list_onboarding_description_step_2, StringResources.action_next, StringResources.tooltip_accessibility_action_next_tip),
        ScreenOnboardingStep(2, 4, StringResources.shopping_list_onboarding_description_step_3, StringResources.action_next, StringResources.tooltip_accessibility_action_next_tip),
        ScreenOnboardingStep(3, 4, StringResources.shopping_list_onboarding_description_step_4, StringResources.ok_button, StringResources.tooltip_accessibility_action_finished)
    )



    companion object

}
