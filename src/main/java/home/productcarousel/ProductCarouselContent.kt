/*
 * Picks the heading text and colours for the new product carousel. Loading has no title, and the
 * two named kinds use string resources.
 */
package home.productcarousel

import homepage.CarouselTab
import androidx.compose.ui.graphics.Color
import app.typography.ColorTokens
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

sealed class ProductCarouselContent(val title: StringContent?, val titleColor: Color, val backgroundColor: Color) {

    data object FavouritesOnOffer : ProductCarouselContent(
        title = StringContent.Resources(R.string.new_product_pod_carousel_favourites_title),
        titleColor = ColorTokens.colorBLower,
        backgroundColor = ColorTokens.colorMLower,
    )

    data object Trending : ProductCarouselContent(
        title = StringContent.Resources(R.string.new_product_pod_carousel_customers_love_title),
        titleColor = ColorTokens.colorNLower,
        backgroundColor = ColorTokens.colorLLower,
    )

    data object Loading : ProductCarouselContent(
        title = null,
        titleColor = ColorTokens.colorBLower,
        backgroundColor = ColorTokens.colorXLower,
    )

    val isFavouritesOnOffer get() = this is FavouritesOnOffer

    val isTrending get() = this is Trending

    companion object {
        /**
         * Loading wins over the type, so forType(true, Trending) returns Loading and
         * forType(false, Trending) returns Trending.
         */
        fun forType(isLoading: Boolean, type: CarouselTab): ProductCarouselContent {
            if (isLoading) {
                return Loading
            }
            // The when is an expression and must stay exhaustive, so each new CarouselTab value
            // needs a branch here.
            return when (type) {
                CarouselTab.FavouritesOnOffer -> FavouritesOnOffer
                CarouselTab.Trending -> Trending
            }
        }
    }
}
