/*
 * Persists the chosen onboarding flow through the repository, suspending until the save call
 * returns.
 */
package onboarding

import app.onboarding.OnboardingRepository
import app.onboarding3.OnboardingFlow

class OnboardingTypeSaver(private val repository: OnboardingRepository) {
    suspend fun save(onboardingType: OnboardingFlow) {
        repository.saveOnboardingType(onboardingType)
    }
}
