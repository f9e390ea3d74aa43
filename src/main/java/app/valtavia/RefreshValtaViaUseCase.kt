package app.valtavia

import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository

/**
 * Use case to refresh Delivery Pass status.
 */
class RefreshValtaViaUseCase(
    private val repository: ValtaViaRepository
) {
    /**
     * Errors from refreshStatus come back as a failed Result, not thrown.
     */
    suspend fun refresh(): Result<Unit> = runCatching {
        repository.refreshStatus()
    }
}
