/*
 * Closed set of carousel tabs, each tied to a ProductCarouselTabType and an optional fallback tab;
 * FavouritesOnOffer falls back to Trending, which has none.
 */
package homepage

import com.alrato.sdk.shared.config.productcarousel.model.domain.ProductCarouselTabType

sealed class CarouselTab(
    val dataType: ProductCarouselTabType,
    val fallbackType: CarouselTab?,
) {
    data object FavouritesOnOffer : CarouselTab(
        ProductCarouselTabType.FAVOURITES_ON_OFFER,
        Trending,
    )
    data object Trending : CarouselTab(
        ProductCarouselTabType.TRENDING,
        null,
    )
}
