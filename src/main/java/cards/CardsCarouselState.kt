package cards

import com.alrato.sdk.domain.core.content.ContentCard

/**
 * The content cards carousel of the home screen. isLoading shows the placeholder; an empty card
 * list hides the carousel.
 */
data class CardsCarouselState(
    val isLoading: Boolean = false,
    val id: Int = 0,
    val title: String = "",
    val cards: List<ContentCard> = emptyList(),
) {
    val isVisible: Boolean
        get() = isLoading || cards.isNotEmpty()
}
