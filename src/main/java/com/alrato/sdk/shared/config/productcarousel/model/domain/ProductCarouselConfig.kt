/*
 * Holds the carousel's tab list; empty() builds a config with no tabs.
 */
package com.alrato.sdk.shared.config.productcarousel.model.domain

public data class ProductCarouselConfig(
    val tabs: List<ProductCarouselTab>,
) {

    public companion object {
        public fun empty(): ProductCarouselConfig = ProductCarouselConfig(tabs = emptyList())
    }
}
