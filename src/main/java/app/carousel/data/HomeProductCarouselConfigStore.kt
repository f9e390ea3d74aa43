/*
 * Suspending contract for loading a SpendProgress and clearing its cache.
 */
package app.carousel.data

import app.rewards.model.SpendProgress

interface HomeProductCarouselConfigStore {
    suspend fun loadConfig(): SpendProgress
    suspend fun clearCache()
}
