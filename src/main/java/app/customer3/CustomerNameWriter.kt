/*
 * Hands a name and the current customer id, as text, to the session store; the id is fetched on
 * each call.
 */
package app.customer3

import app.account4.CustomerIdProvider
import app.customer4.CustomerSessionStore

class CustomerNameWriter(
    private val store: CustomerSessionStore,
    private val getCustomerId: CustomerIdProvider,
) {
    suspend fun storeNameForCustomer(name: String) {
        store.addCustomerValue(name, getCustomerId().toString())
    }
}
