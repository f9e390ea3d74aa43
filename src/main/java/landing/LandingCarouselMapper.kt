/*
 * Converts domain content-card carousels into the state objects the landing screen renders, and
 * also provides fixed states for placeholder, empty and loading carousels. Regular carousels map
 * to ContentCardCarouselState and small ones to UiSmallContentCardCarousel, with each card
 * converted by its own formatting extension.
 */
package landing

import app.contentcards.CarouselHeadingStyle
import app.contentcards.ContentCardCarouselState
import app.contentcards.UiSmallContentCardCarousel
import app.formatting.toContentCardModel
import app.formatting.toSmallCardModel
import app.persistent.toPersistentList
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.SmallContentCardCarousel
import com.alrato.ui.utils.StringContent

internal class LandingCarouselMapper {

    /**
     * Visible, not loading and without cards; unlike the empty state, which hides the carousel.
     */
    fun placeholderCarouselState(): ContentCardCarouselState = ContentCardCarouselState(
        isLoading = false,
        isVisible = true,
    )

    fun emptyCarouselState(): ContentCardCarouselState = ContentCardCarouselState(
        isLoading = false,
        isVisible = false,
    )

    fun loadingCarouselState(): ContentCardCarouselState = ContentCardCarouselState(
        isLoading = true,
        isVisible = true,
    )

    /**
     * The carousel is hidden when the domain carousel reports no cards, so an empty carousel still
     * maps but renders nothing. The default heading style applies unless a caller passes one.
     */
    fun toCarouselState(
        contentCardCarousel: ContentCardCarousel,
        headingStyle: CarouselHeadingStyle = CarouselHeadingStyle.DefaultHeadingStyle
    ): ContentCardCarouselState {
        return ContentCardCarouselState(
            id = contentCardCarousel.id,
            isLoading = false,
            isVisible = contentCardCarousel.hasCards(),
            title = StringContent.Text(contentCardCarousel.title),
            headingStyle = headingStyle,
            cards = contentCardCarousel.contentCards
                .map { it.toContentCardModel() }
                .toPersistentList(),
        )
    }

    /**
     * A null title stays null rather than becoming empty text, and unlike the regular mapper, no
     * visibility or loading flag is set here.
     */
    fun toSmallCarouselState(
        carousel: SmallContentCardCarousel,
        headingStyle: CarouselHeadingStyle
    ): UiSmallContentCardCarousel {
        return UiSmallContentCardCarousel(
            id = carousel.id,
            title = carousel.title?.let { StringContent.Text(it) },
            headingStyle = headingStyle,
            cards = carousel.cards
                .map { it.toSmallCardModel() }
                .toPersistentList(),
        )
    }
}
