/*
 * Delegates to the data source's getRecipes and returns its result unchanged.
 */
package app.branch.availability

import app.customer.CustomerDataSource

class RegistrationItemsFetcher(private val registrationRepository: CustomerDataSource) {
  suspend fun fetchItems() = registrationRepository.getRecipes()
}
