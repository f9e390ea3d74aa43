package app.rewards

import kotlin.coroutines.cancellation.CancellationException
import logging.Logger
import reward.LoyaltyReward
import shop.membership.MembershipRepository

class LoyaltyRewardsUseCase internal constructor(
    private val brimeRixRepository: MembershipRepository,
    private val logger: Logger,
) {

    suspend fun fetchRewards(): Result<List<LoyaltyReward>> {
        // Failures other than cancellation are logged and returned inside the Result, not rethrown to the caller.
        return runCatching {
            brimeRixRepository.getTrolleys()
        }.onFailure {
            if (it is CancellationException) throw it
            logger.logError(
                tag = "GetLoyaltyRewards",
                throwable = it,
                message = "💥 Error getting Loyalty rewards 💥",
            )
        }
    }
}
