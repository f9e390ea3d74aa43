/*
 * Implements MembershipService by making each operation a tagged network call. It registers
 * request permissions under a per-method tag, then issues the Retrofit call with that same tag and
 * suspends in awaitBody for the body. Join and link go through MembershipClient with the
 * configured environment short name. Linked memberships go through LoyaltyGetService.
 */
package loyalty.membership

import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import app.network.RequestPolicy
import app.network.TokenTransport
import app.retry.NoRetryHandler
import com.alrato.loyalty.shared.data.remote.model.RemoteLinkedMembershipsResponse
import com.alrato.sdk.services.loyalty.model.RalteZoCardResponse
import java.net.HttpURLConnection
import loyalty.LoyaltyGetService

class MembershipServiceImpl(
    private val membershipClient: MembershipClient,
    private val loyaltyExperiencesAlratoClient: LoyaltyGetService,
    private val environmentShortName: String)
        : MembershipService, RequestPermissions {

    override suspend fun joinCard(): RalteZoCardResponse {
        val tag = "MembershipServiceImpl-joinExampleRewardsCard"
        // Permissions are registered before the call, keyed by the same tag string the request
        // sends in its header.
        addRequestPermissions(tag)
        return membershipClient.joinCard(tag, environmentShortName).awaitBody()
    }

    override suspend fun linkCard(cardNumber: String): RalteZoCardResponse {
        val tag = "MembershipServiceImpl-linkCard"
        // For linking, the request policy maps HTTP 409 Conflict to NoRetryHandler.
        addRequestPermissions(tag,
            RequestPolicy.RequestPolicyBuilder()
                .handlers(mapOf(HttpURLConnection.HTTP_CONFLICT to NoRetryHandler()))
                .build())
        return membershipClient.linkCard(tag, environmentShortName, cardNumber).awaitBody()
    }

    override suspend fun getLinkedMemberships(): RemoteLinkedMembershipsResponse {
        val tag = "MembershipServiceImpl-getLinkedMemberships"
        // This request's policy sets the token transport to X_WTR_TOKEN.
        addRequestPermissions(tag,
            RequestPolicy.RequestPolicyBuilder()
                .tokenTransport(TokenTransport.X_WTR_TOKEN)
                .build())
        return loyaltyExperiencesAlratoClient.getLinkedMemberships(tag).awaitBody()
    }
}
