package cards

import com.alrato.sdk.domain.core.content.SmallContentCard

/**
 * A carousel of small content cards (the Christmas advert's cards), all drawn with one style.
 */
data class SmallCardsCarouselState(
    val id: Int,
    val title: String?,
    val cards: List<SmallContentCard>,
    val style: CardStyle,
)
