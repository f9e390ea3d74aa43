package membershiptype

import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import kotlinx.coroutines.flow.Flow
import registration.MembershipTypeSource

/**
 * The customer's membership type, re-emitted when it changes.
 */
class GetMembershipType(private val membershipTypeSource: MembershipTypeSource) {
    operator fun invoke(): Flow<MembershipType> = membershipTypeSource.observeMembershipType()
}
