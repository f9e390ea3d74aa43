/*
 * Looks up the previous order's branch id from the cached customer details.
 */
package app.account4

import kotlinx.coroutines.flow.first
import com.alrato.sdk.domain.core.customer.CustomerRepository

class PreviousOrderBranchIdProvider(private val customerRepository: CustomerRepository) {

    suspend fun getPreviousOrderBranchId(): String? {
        // Only the first emission of the cache flow is read, and the result is null when the
        // details or the id are absent.
        return customerRepository.getCachedCustomerDetails()
            .first()
            ?.previousOrderBranchId
    }
}
