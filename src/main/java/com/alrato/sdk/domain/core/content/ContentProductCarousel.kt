package com.alrato.sdk.domain.core.content

import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselConfig

/**
 * @param id carousel ID
 * @param title carousel title or null if not present
 * @param config configuration data
 * @param background background color to be used or null if not provided
 * @param imageUrl image URL or null if not present
 */
data class ContentProductCarousel(
    val id: Int,
    val title: String?,
    val config: ProductCarouselConfig,
    val background: ColorRgb?,
    val imageUrl: String?,
)
