package app.onboarding

import app.onboarding3.OnboardingFlow
import app.preferences.KeyValueStore

/**
 * Keeps each onboarding flow's progress in the key-value store, under the flow's name. Every flow
 * has one step to reach; saving a flow records that step, so it is not offered again.
 */
class OnboardingPreferencesRepository(private val store: KeyValueStore) : OnboardingRepository {

    override suspend fun getOnboardingStep(flow: OnboardingFlow): Int = CURRENT_STEP

    override suspend fun getOnboardingProgress(flow: OnboardingFlow): Int? =
        store.get(flow.name, NOT_STARTED, Int::class)?.takeIf { it != NOT_STARTED }

    override suspend fun saveOnboardingType(onboardingType: OnboardingFlow) {
        store.put(onboardingType.name, CURRENT_STEP)
    }

    private companion object {
        const val CURRENT_STEP = 1
        const val NOT_STARTED = -1
    }
}
