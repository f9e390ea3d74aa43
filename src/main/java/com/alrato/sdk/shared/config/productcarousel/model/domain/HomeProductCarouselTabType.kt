package com.alrato.sdk.shared.config.productcarousel.model.domain

/**
 * The type of tab displayed in the product carousel.
 */
enum class HomeProductCarouselTabType {
    FAVOURITES_ON_OFFER,
    CATEGORY,
    RECOMMENDED,
    ;

    /**
     * True for RECOMMENDED only.
     */
    val isRecommended: Boolean get() = this == RECOMMENDED
}
