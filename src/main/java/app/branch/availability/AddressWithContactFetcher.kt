/*
 * Delegates to the data source's getCustomerAddress and returns its result unchanged.
 */
package app.branch.availability

import app.customer.CustomerDataSource

class AddressWithContactFetcher(private val registrationRepository: CustomerDataSource) {
  suspend fun fetchAddressPair() = registrationRepository.getCustomerAddress()
}
