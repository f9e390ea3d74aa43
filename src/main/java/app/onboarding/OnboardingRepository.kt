package app.onboarding

import app.onboarding3.OnboardingFlow

/**
 * Where each onboarding flow stands: the step it has to reach and the step the customer has
 * reached. A null progress means the customer has never started the flow.
 */
interface OnboardingRepository {
    suspend fun getOnboardingStep(flow: OnboardingFlow): Int

    suspend fun getOnboardingProgress(flow: OnboardingFlow): Int?

    suspend fun saveOnboardingType(onboardingType: OnboardingFlow)
}
