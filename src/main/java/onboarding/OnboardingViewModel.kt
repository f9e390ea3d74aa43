package onboarding

import com.alrato.sdk.domain.core.onboarding.OnboardingStateData

/**
 * A view model whose screen shows onboarding tooltips: it reads the onboarding state of a screen,
 * given how many steps the screen's tooltips have and whether they may show now.
 */
interface OnboardingViewModel {
    suspend fun getOnboardingState(screenName: String?, stepCount: Int, canShow: Boolean): OnboardingStateData
}
