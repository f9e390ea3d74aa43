/*
 * Holds an advert's position, UI details, optional small-cards carousel and classification.
 */
package homepage

import cards.SmallCardsCarouselState
import app.search.Classification

internal data class ChristmasAdvertState(
    val position: Int,
    val advertDetails: UiChristmasAdvertDetails,
    val carousel: SmallCardsCarouselState?,
    val classification: Classification,
)
