/*
 * Streams the membership check for the current customer, dropping consecutive repeated values.
 */
package app.usecase

import app.account4.CustomerIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import shop.membership.MembershipRepository

class ObserveLoyaltyMembership(
    private val getCustomerId: CustomerIdProvider,
    private val brimeRixRepository: MembershipRepository
) {
    /**
     * The customer ID is read once, when this method is called, not on each collection.
     */
    fun observeLoyaltyMembership(): Flow<Boolean> =
        brimeRixRepository.checkMembership(getCustomerId().toString())
            .distinctUntilChanged()
}
