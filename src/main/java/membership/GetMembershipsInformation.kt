package membership

import app.loyalty.membership.MembershipInfoFetcher
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation

/**
 * The customer's loyalty memberships, from the cache or refreshed through the customer details.
 * A failed lookup gives a failed Result.
 */
class GetMembershipsInformation(private val membershipInfoFetcher: MembershipInfoFetcher) {
    suspend operator fun invoke(): Result<MembershipsInformation> = membershipInfoFetcher.getMembership()
}
