/*
 * Declares how a screen's onboarding tooltip progress is fetched for a given step count.
 */
package app.tooltip.onboarding

import com.alrato.sdk.domain.core.onboarding.OnboardingStateData

interface OnboardingProgressSource {
    suspend fun getProgress(
        screenName: String,
        stepCount: Int,
        canShow: Boolean = true,
    ): OnboardingStateData
}
