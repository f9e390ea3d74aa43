/*
 * Declares the membership store: suspend calls read, sync, set or clear it and link a card, while
 * flows expose the membership type and whether one exists.
 */
package app.loyalty.membership

import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import kotlinx.coroutines.flow.Flow

interface MembershipRepository {
    /**
     * A null result makes MembershipInfoFetcher refresh.
     */
    suspend fun fetchMembership(): MembershipsInformation?
    suspend fun syncMembership()
    suspend fun clearMembership()
    suspend fun setMembership(membership: membership2.MembershipInformation)
    suspend fun linkCard(cardNumber: String)
    fun getMembershipTypeFlow(): Flow<MembershipType>
    fun getHasMembershipFlow(): Flow<Boolean>
    fun clearSession()
}
