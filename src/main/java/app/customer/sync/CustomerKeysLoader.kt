/*
 * Reads the set of string values the session store holds for the current customer, looked up by
 * customer id string.
 */
package app.customer.sync

import app.account4.CustomerIdProvider
import app.customer4.CustomerSessionStore

class CustomerKeysLoader (
    private val store: CustomerSessionStore,
    private val getCustomerId: CustomerIdProvider
) {
    suspend fun getKeys(): Set<String> = store.getCustomerValues(getCustomerId.customerId.toString())
}
