/*
 * Submits contact details and address through the data source, then asks the customer repository
 * to fetch customer details again.
 */
package app.branch.availability

import app.customer.CustomerDataSource
import com.alrato.identity.registration.domain.model.Address
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class RegistrationSubmitter(
  private val registrationRepository: CustomerDataSource,
  private val customerRepository: CustomerRepository
) {
  suspend fun submitRegistration(
    title: String,
    firstName: String,
    lastName: String,
    contactNumber: String,
    address: Address,
  ) {
    registrationRepository.updateContactDetails(title, firstName, lastName, contactNumber, address)

    // Refresh the customer details after the update
    supervisorScope {
      launch { customerRepository.getCustomerDetails() }
    }
  }
}
