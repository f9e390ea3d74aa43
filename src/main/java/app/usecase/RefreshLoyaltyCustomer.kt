/*
 * Links the current customer's ID, as a string, through the membership repository; any error from
 * that call reaches the caller.
 */
package app.usecase

import app.account4.CustomerIdProvider
import shop.membership.MembershipRepository

class RefreshLoyaltyCustomer(
    private val getCustomerId: CustomerIdProvider,
    private val brimeRixRepository: MembershipRepository
) {
    suspend fun refresh() {
        brimeRixRepository.linkMembership(getCustomerId.customerId.toString())
    }
}
