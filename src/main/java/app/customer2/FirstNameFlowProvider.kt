/*
 * Maps the repository's cached customer details stream to the first name, emitting null whenever
 * the cached details are null.
 */
package app.customer2

import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides the customer's first name
 */
class FirstNameFlowProvider(
  private val customerRepository: CustomerRepository,
) {

  fun observeFirstName(): Flow<String?> {
    return customerRepository.getCachedCustomerDetails().map { it?.firstName }
  }
}
