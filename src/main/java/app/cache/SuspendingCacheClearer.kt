/*
 * Suspends until the wrapped CustomerSessionStore finishes its clearAll call.
 */
package app.cache

import app.customer4.CustomerSessionStore

class SuspendingCacheClearer(
    private val cache: CustomerSessionStore,
) {
    suspend fun clear() {
        cache.clearAll()
    }
}
