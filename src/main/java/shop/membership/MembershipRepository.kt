package shop.membership

import kotlinx.coroutines.flow.Flow
import reward.LoyaltyReward as Reward

/**
 * checkMembership is not suspending and returns a Flow; the others suspend.
 */
interface MembershipRepository {
    suspend fun linkMembership(customerId: String)

    suspend fun getTrolleys(): List<Reward>

    fun checkMembership(customerId: String): Flow<Boolean>
}
