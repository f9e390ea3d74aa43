package app.rewards2

import app.carousel.data.HomeProductCarouselConfigStore
import app.rewards.model.SpendProgress
import com.alrato.sdk.domain.core.session.SessionPropertiesRepository

/**
 * Use case that retrieves the customer's threshold rewards progress and keeps the pilot flag in sync.
 */
class LoadDrateVelUseCase(
    private val drateVelRepository: HomeProductCarouselConfigStore,
    private val sessionPropertiesRepository: SessionPropertiesRepository,
) {

    private suspend fun updateDrateVelPilot(spendProgress: SpendProgress) {
        // Empty thresholds set the flag to false.
        sessionPropertiesRepository.setUserIsInDrateVelPilot(spendProgress.thresholds.isNotEmpty())
    }

    /**
     * If loadConfig throws, the pilot flag stays unchanged. If setting the flag throws, the loaded
     * rewards are discarded and a failure is returned.
     */
    suspend fun getDrateVel(): Result<SpendProgress> = runCatching {
        // Load threshold rewards
        val rewards = drateVelRepository.loadConfig()

        // The user counts as in the pilot when any thresholds are present
        updateDrateVelPilot(rewards)

        // Return the loaded rewards
        rewards
    }

}
