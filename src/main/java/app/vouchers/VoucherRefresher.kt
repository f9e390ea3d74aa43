package app.vouchers

import logging.Logger
import app.rewards.api.RewardsRepository

class VoucherRefresher(
    private val repository: RewardsRepository,
    private val logger: Logger,
) {
    /**
     * Any failure from loading, redeeming or saving is returned as a failed Result instead of
     * being thrown to the caller.
     */
    suspend fun refreshAllVouchers(): Result<Unit> = runCatching {
        // Only the fetch is logged here; the exception is rethrown so it still ends up in the Result.
        val summary = try {
            repository.loadSummary()
        } catch (e: Exception) {
            logger.logError("RefreshAllVouchers", e, "\uD83D\uDCA5 Failed to fetch all vouchers \uD83D\uDCA5")
            throw e
        }
        // Redeeming runs before saving; if it throws, unlocked rewards are not saved and the
        // failure goes into the Result without being logged.
        repository.redeemVouchers(summary.vouchers)
        repository.saveUnlockedRewards(summary.unlockedRewards)
    }
}
