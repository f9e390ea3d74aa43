/*
 * Refreshes the rewards repository and reports the outcome as a Result, catching any Throwable as
 * a failure.
 */
package app.vouchers

import app.rewards.api.RewardsRepository

class ClearPromoCodesUseCase(
    private val repository: RewardsRepository
) {
    suspend fun clearPromoCodes(): Result<Unit> = try {
            repository.refresh()
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
