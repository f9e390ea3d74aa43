/*
 * Suspending contract for joining a card, linking one by number and fetching linked memberships,
 * each returning the decoded response.
 */
package loyalty.membership

import com.alrato.loyalty.shared.data.remote.model.RemoteLinkedMembershipsResponse
import com.alrato.sdk.services.loyalty.model.RalteZoCardResponse

interface MembershipService {
    suspend fun joinCard(): RalteZoCardResponse

    suspend fun linkCard(cardNumber: String): RalteZoCardResponse

    suspend fun getLinkedMemberships(): RemoteLinkedMembershipsResponse
}
