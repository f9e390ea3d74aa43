/*
 * Delegates to the data source's getCustomerDetails and returns its result unchanged.
 */
package app.branch.availability

import app.customer.CustomerDataSource

class RegistrationStatusFetcher(private val registrationRepository: CustomerDataSource) {
  suspend fun fetchRegistration() = registrationRepository.getCustomerDetails()
}
