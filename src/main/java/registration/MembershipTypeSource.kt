/*
 * Passes the repository's membership-type flow straight through, with no mapping or state of its
 * own.
 */
package registration

import app.loyalty.membership.MembershipRepository
import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import kotlinx.coroutines.flow.Flow

/**
 * Exposes the membership type stream.
 */
class MembershipTypeSource(private val repository: MembershipRepository) {

    fun observeMembershipType(): Flow<MembershipType> = repository.getMembershipTypeFlow()
}
