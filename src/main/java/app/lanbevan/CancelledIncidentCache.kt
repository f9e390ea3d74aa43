/*
 * Reads the set of order ids held in the customer data store.
 */
package app.lanbevan

import app.customer4.CustomerDataStore
import javax.inject.Inject

class CancelledIncidentCache @Inject constructor(
    private val cache: CustomerDataStore
) {

    suspend fun getCachedOrderIds(): Set<String> {
        return cache.getOrderIds()
    }
}
