/*
 * Decides whether its target onboarding flow is still pending by comparing the flow's step with
 * its stored progress, returning the flow if pending, null if not, or a failure on any thrown
 * error.
 */
package app.usecase

import app.onboarding.OnboardingRepository
import app.onboarding3.OnboardingFlow

class ResolveLoyaltyOnboarding(
    private val onboardingRepository: OnboardingRepository
) {
    suspend fun resolveOnboarding(): Result<OnboardingFlow?> {
        return try {
            val targetFlow = OnboardingFlow.MY_JOHN_LEWIS_ONBOARDING
            val targetStep = onboardingRepository.getOnboardingStep(targetFlow)

            // Missing progress counts as 0, so a target step of 2 is pending with progress 1 or
            // none, but not with progress 2.
            val progressStep = onboardingRepository.getOnboardingProgress(targetFlow) ?: 0

            // The onboarding is only pending while its step is ahead of the stored progress
            val activeFlow = if (targetStep > progressStep) {
                targetFlow
            } else {
                null
            }

            Result.success(activeFlow)

        } catch (exception: Throwable) {
            Result.failure(exception)
        }
    }
}
