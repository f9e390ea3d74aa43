/*
 * Supplies one onboarding step for the account icon tooltip, with an OK action, a "finished"
 * accessibility label and no step indicator, since there is only one step.
 */
package account.tooltip

import app.onboarding5.OnboardingStepsProvider
import app.onboarding5.ScreenOnboardingStep
import com.alrato.groceries.R
import com.alrato.shoppinglist.StringResources

class AccountTooltipConfig : OnboardingStepsProvider {

  override fun getSteps() = listOf(
    ScreenOnboardingStep(
      step = 0,
      totalSteps = 1,
      tooltipDescription = R.string.account_icon_tooltip_description,
      tooltipActionText = R.string.ok_button,
      tooltipActionAccessibility = StringResources.tooltip_accessibility_action_finished,
      showStepIndicator = false,
    ),
  )

  companion object
}
