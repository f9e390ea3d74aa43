/*
 * Removes the current customer's entry from the session store, keyed by the provider's customer id
 * converted to a string.
 */
package app.customer.sync

import app.account4.CustomerIdProvider
import app.customer4.CustomerSessionStore

class CustomerCacheClearer(
    private val store: CustomerSessionStore,
    private val getCustomerId: CustomerIdProvider
) {
    suspend fun clearCustomerCache() {
        store.removeCustomer(getCustomerId.customerId.toString())
    }
}
