/*
 * Maps a product carousel to a fixed title string. Trending takes priority over favourites on
 * offer, and any other carousel gets null.
 */
package app.analytics.events4

import home.productcarousel.ProductCarouselContent

class CarouselTitles {

    companion object Companion {

        fun titleFor(carousel: ProductCarouselContent): String? = when {
            carousel.isTrending -> "Customers Love"
            carousel.isFavouritesOnOffer -> "Favourites on Offer"
            else -> null
        }
    }
}
