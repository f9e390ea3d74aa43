package onboarding

import app.tooltip.onboarding.TooltipOnboardingInteractor
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData

/**
 * The onboarding tooltip work that view models share: reading a screen's saved progress and moving
 * it on a step. Without a screen name or a state there is nothing to read or save, and the empty
 * (completed) state is returned.
 */
class OnboardingViewModelDelegate(private val tooltipOnboardingInteractor: TooltipOnboardingInteractor) : OnboardingViewModel {
    override suspend fun getOnboardingState(screenName: String?, stepCount: Int, canShow: Boolean): OnboardingStateData =
        if (screenName == null) {
            OnboardingStateData()
        } else {
            tooltipOnboardingInteractor.getProgress(screenName, stepCount, canShow)
        }

    suspend fun advanceOnboarding(
        screenName: String?,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData?,
    ): OnboardingStateData =
        if (screenName == null || stateData == null) {
            OnboardingStateData()
        } else {
            tooltipOnboardingInteractor.advanceTooltip(screenName, tooltipAnalyticsName, stateData)
        }
}
