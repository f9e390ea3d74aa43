/*
 * Removes the stored last order branch ID through the customer repository, as a suspend call.
 */
package app.lastorder

import com.alrato.sdk.domain.core.customer.CustomerRepository

class ClearLastOrderBranch(
    private val customerRepository: CustomerRepository,
) {

    suspend fun clearLastOrderBranch() {
        customerRepository.removeLastOrderBranchId()
    }

}
