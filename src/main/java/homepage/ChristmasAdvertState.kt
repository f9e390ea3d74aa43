package homepage

import cards.SmallCardsCarouselState as SmallContentCardCarousel2
import app.search.Classification

/**
 * carousel may be null, while every other field is required.
 */
internal data class ChristmasAdvertState(
    val position: Int,
    val advertDetails: UiChristmasAdvertDetails,
    val carousel: SmallContentCardCarousel2?,
    val classification: Classification,
)
