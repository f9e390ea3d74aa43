package app.lanbevan

import app.customer4.CustomerDataStore

/**
 * Removes a cached order by ID.
 */
class CachedOrderRemover(private val cache: CustomerDataStore) {

    suspend fun removeCachedOrder(orderId: String) {
        // The orderId is not checked here; any value goes straight to the store.
        cache.removeOrder(orderId)
    }
}
