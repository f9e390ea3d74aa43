package cardscarousel

import cards.CardStyle
import cards.CardsCarouselState
import cards.SmallCardsCarouselState
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.SmallContentCardCarousel

/**
 * Maps the content card carousels of the home content to their UI states.
 */
class CardsCarouselStateProvider {
    /** No carousel: nothing loading and no cards, so the module hides. */
    fun emptyState(): CardsCarouselState = CardsCarouselState(isLoading = false)

    fun createState(contentCardCarousel: ContentCardCarousel): CardsCarouselState =
        CardsCarouselState(
            isLoading = false,
            id = contentCardCarousel.id,
            title = contentCardCarousel.title,
            cards = contentCardCarousel.contentCards,
        )

    fun createSmallState(carousel: SmallContentCardCarousel, background: CardStyle.Background): SmallCardsCarouselState =
        SmallCardsCarouselState(
            id = carousel.id,
            title = carousel.title,
            cards = carousel.cards,
            style = CardStyle(background),
        )
}
