/*
 * Reports whether any progress is stored for the threshold-rewards onboarding flow, returning any
 * thrown error as a failure result.
 */
package app.usecase

import app.onboarding.OnboardingRepository
import app.onboarding3.OnboardingFlow

class HasSeenDrateVelOnboarding(
    private val onboardingRepository: OnboardingRepository
) {
    suspend fun isDrateVelOnboardingSeen(): Result<Boolean> {
        return try {
            val progress = onboardingRepository
                .getOnboardingProgress(flow = OnboardingFlow.THRESHOLD_REWARDS_ONBOARDING)

            // Any non-null progress counts as seen; only a missing value means not seen.
            Result.success(progress != null)

        } catch (exception: Throwable) {
            Result.failure(exception)
        }
    }
}
