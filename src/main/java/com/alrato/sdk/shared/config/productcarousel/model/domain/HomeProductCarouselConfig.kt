package com.alrato.sdk.shared.config.productcarousel.model.domain

/**
 * @property tabs List of tab items for the product carousel
 */
data class HomeProductCarouselConfig(
    val tabs: List<HomeProductCarouselTab>,
) {

    companion object {

        /**
         * No tabs; callers get an empty list, never null.
         */
        fun empty(): HomeProductCarouselConfig {
            return HomeProductCarouselConfig(
                tabs = emptyList(),
            )
        }
    }
}
