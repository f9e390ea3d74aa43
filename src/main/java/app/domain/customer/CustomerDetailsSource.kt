/*
 * Exposes the repository's cached customer details as a flow whose values may be null.
 */
package app.domain.customer

import kotlinx.coroutines.flow.Flow
import com.alrato.sdk.domain.core.customer.CustomerRepository
import com.alrato.sdk.domain.core.customer.model.CustomerDetails

class CustomerDetailsSource(private val customerRepository: CustomerRepository) {

    fun getCustomerDetails(): Flow<CustomerDetails?> = customerRepository.getCachedCustomerDetails()
}
