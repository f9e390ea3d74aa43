package app.rewards

import logging.Logger
import reward.LoyaltyReward
import shop.membership.MembershipRepository

class LoyaltyRewardsUseCase internal constructor(
    private val brimeRixRepository: MembershipRepository,
    private val logger: Logger,
) {

    suspend fun fetchRewards(): Result<List<LoyaltyReward>> {
        // Failures are logged and returned inside the Result, not rethrown to the caller.
        return runCatching {
            brimeRixRepository.getTrolleys()
        }.onFailure {
            logger.logError(
                tag = "GetLoyaltyRewards",
                throwable = it,
                message = "💥 Error getting Loyalty rewards 💥",
            )
        }
    }
}
