package account.tooltip

import app.onboarding5.OnboardingStepsProvider
import app.onboarding5.ScreenOnboardingStep
import com.alrato.groceries.R

class AccountTooltipConfig : OnboardingStepsProvider {

  /**
   * A single step with id 0, the id that AccountTooltipPresenter anchors, so no step indicator is
   * shown.
   */
  override val steps = listOf(
    ScreenOnboardingStep(
      pointerToStepId = 1,
      id = 0,
      textRes = R.string.account_icon_tooltip_description,
      buttonTextRes = R.string.ok_button,
      a11yStringRes = R.string.tooltip_accessibility_action_finished,
      showStepIndicator = false,
    ),
  )

  companion object
}
