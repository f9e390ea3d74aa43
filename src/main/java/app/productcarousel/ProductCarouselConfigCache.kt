/*
 * Stores a raw response string and later loads it back as a parsed `ProductCarouselConfig`.
 */
package app.productcarousel

import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig

interface ProductCarouselConfigCache {
    suspend fun saveResponse(response: String)
    suspend fun loadConfig(): ProductCarouselConfig
}
