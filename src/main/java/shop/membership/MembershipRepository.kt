package shop.membership

import kotlinx.coroutines.flow.Flow as Flow2
import reward.LoyaltyReward as Reward

/**
 * checkMembership is not suspending and returns a Flow2; the others suspend.
 */
interface MembershipRepository {
    suspend fun linkMembership(customerId: String)

    suspend fun getTrolleys(): List<Reward>

    fun checkMembership(customerId: String): Flow2<Boolean>
}
