package app.rewards2

import app.carousel.data.HomeProductCarouselConfigStore

/**
 * Use case responsible for refreshing the Threshold Rewards cache.
 */
class RefreshDrateVelUseCase(
    private val repository: HomeProductCarouselConfigStore,
) {
    /**
     * Clears the existing cached data.
     */
    suspend fun refresh(): Result<Unit> = runCatching {
        // Only clears the cached data and reloads nothing. Errors become a failed Result.
        repository.clearCache()
    }
}
