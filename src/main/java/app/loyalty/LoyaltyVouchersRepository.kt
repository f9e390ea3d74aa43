/*
 * Implements MembershipRepository with the loyalty service for rewards and a CustomerFlagStore for
 * membership flags. Linking marks the customer in the store, and checkMembership observes the flag
 * for that same customer id. getTrolleys fetches vouchers on the IO dispatcher.
 */
package app.loyalty

import app.customer4.CustomerFlagStore
import app.dispatch.DispatcherProvider
import app.flow.Flow2
import com.alrato.loyalty.shared.domain.brimerix.model.exception.NoBrimeRixMembershipException
import com.alrato.sdk.shared.exceptions.ClientException
import kotlinx.coroutines.withContext
import loyalty.LoyaltyService
import reward.LoyaltyReward
import shop.membership.MembershipRepository

/**
 * Loyalty specific implementation of [MembershipRepository].
 */
internal class LoyaltyVouchersRepository(
  private val loyaltyService: LoyaltyService,
  private val brimeRixTabBadgeCache: CustomerFlagStore,
  private val dispatcherProvider: DispatcherProvider,
) : MembershipRepository {

  override suspend fun linkMembership(customerId: String) {
    brimeRixTabBadgeCache.markCustomer(customerId)
  }

  override suspend fun getTrolleys(): List<LoyaltyReward> =
    withContext(dispatcherProvider.io()) {
      try {
        loyaltyService
          .getVouchers()
          .mapNotNull {
            // A voucher without title lines maps to null and is dropped from the list.
            it.toVoucher()
          }
      } catch (error: Throwable) {
        // Only a ClientException with status 404 is translated; any other error, including other
        // client statuses, is rethrown unchanged.
        throw when {
          // A 404 means the customer has no membership.
          error is ClientException && error.statusCode == 404 -> NoBrimeRixMembershipException()
          else -> error
        }
      }
    }

  override fun checkMembership(customerId: String): Flow2<Boolean> {
    return brimeRixTabBadgeCache.observeCustomer(customerId)
  }
}
