/*
 * Clears the cache by resetting the count on the wrapped RewardCounter.
 */
package app.cache

import app.session4.RewardCounter

class CacheClearer(
    private val cache: RewardCounter,
) {
    fun clear() {
        cache.resetCount()
    }
}
