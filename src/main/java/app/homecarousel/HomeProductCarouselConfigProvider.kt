/*
 * Fetches the product carousel configuration from a ProductCarouselConfigCache and returns it as a
 * Result.
 */
package app.homecarousel

import app.productcarousel.ProductCarouselConfigCache
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig

class HomeProductCarouselConfigProvider(
    private val homeProductCarouselConfigCache: ProductCarouselConfigCache,
) {

    /**
     * Because of runCatching, any exception thrown by loadConfig comes back as a failed Result
     * instead of propagating.
     */
    suspend fun fetchProductCarouselConfig(): Result<ProductCarouselConfig> = runCatching {
        val config = homeProductCarouselConfigCache.loadConfig()

        config
    }
}
