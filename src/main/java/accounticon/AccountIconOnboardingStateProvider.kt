package accounticon

import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import tooltip.AccountIconTooltipState

/**
 * The account icon's onboarding tooltip: how many steps it has, and whether an onboarding state
 * shows it (only while that onboarding is ongoing).
 */
class AccountIconOnboardingStateProvider {
    fun stepCount(): Int = STEP_COUNT

    fun toTooltipState(stateData: OnboardingStateData): AccountIconTooltipState =
        AccountIconTooltipState(
            isVisible = stateData.isOngoing,
            stepIndex = stateData.stepIndex,
            stepCount = stateData.totalSteps,
        )

    private companion object {
        const val STEP_COUNT = 1
    }
}
