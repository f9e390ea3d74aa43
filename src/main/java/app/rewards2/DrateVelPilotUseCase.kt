package app.rewards2

import com.alrato.sdk.domain.core.session.SessionPropertiesRepository

/**
 * Use case responsible for reading whether the current user is enrolled in the threshold rewards pilot.
 */
class DrateVelPilotUseCase(
    private val sessionPropertiesRepository: SessionPropertiesRepository,
) {
    /**
     * LoadDrateVelUseCase sets this flag from loaded thresholds. Read errors become a
     * failed Result.
     */
    suspend fun isInDrateVelPilot(): Result<Boolean> = runCatching {
        sessionPropertiesRepository.isUserInDrateVelPilot() == true
    }
}
