package app.loyalty.membership

import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class MembershipInfoFetcher(
    private val customerRepository: CustomerRepository,
    private val membershipRepository: MembershipRepository,
    private val logger: Logger
) {
    private suspend fun getCachedMembership(): MembershipsInformation? =
        membershipRepository.fetchMembership()

    private suspend fun refreshMembership(): MembershipsInformation {
        // The returned details are discarded. The call is made only so that fetchMembership can
        // see updated membership data.
        customerRepository.getCustomerDetails() // ignoring details to refresh the membership info, if it has changed
        logger.logDebug("GetMembership", message = "refreshed membership info")
        // If nothing is cached even after the refresh, this throws NullPointerException, and
        // getMembership reports it as a failed Result.
        return getCachedMembership()!!
    }

    /**
     * Returns the cached membership, refreshing it through the customer details when none is cached.
     */
    suspend fun getMembership(): Result<MembershipsInformation> =
        runCatching {
            getCachedMembership() ?: refreshMembership()
        }.onFailure { if (it is CancellationException) throw it }

    companion object
}
