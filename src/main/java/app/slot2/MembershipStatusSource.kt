package app.slot2

import app.analytics9.LoyaltyMemberProperty
import app.search.NoValueSearchType
import app.search.SearchTypeBase
import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps the stream of updates to membership status into a stream which emits the membership
 * status, or [NoValueSearchType] while the membership type is null.
 */
class MembershipStatusSource(private val membershipUpdates: Flow<MembershipType?>) {
    /**
     * Each update gives exactly one emission. A null type becomes NoValueSearchType instead of
     * being dropped, so consumers see that the status is absent.
     */
    fun asStatusFlow(): Flow<SearchTypeBase> = membershipUpdates.map {
        if (it == null) {
            NoValueSearchType()
        } else {
            LoyaltyMemberProperty.LoyaltyMemberValue(it.isMember())
        }
    }
}
