/*
 * Asks the session store whether it holds an entry for the current customer, keyed by the customer
 * id string.
 */
package app.customer.sync

import app.account4.CustomerIdProvider
import app.customer4.CustomerSessionStore

class CustomerStoredChecker(
    private val store: CustomerSessionStore,
    private val getCustomerId: CustomerIdProvider
) {
    suspend fun isStored() = store.containsCustomer(getCustomerId.customerId.toString())
}
