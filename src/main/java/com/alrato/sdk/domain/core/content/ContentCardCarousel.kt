package com.alrato.sdk.domain.core.content

/**
 * A carousel containing a set of content cards, along with an id and title of the carousel
 * @property id - Id of the carousel
 * @property title - Title of the carousel
 * @property contentCards - A list of [ContentCard] objects for each individual content card in the carousel
 */
data class ContentCardCarousel(
    val id: Int,
    val title: String,
    val contentCards: List<ContentCard>,
) {
    /**
     * Looks only at the card list; a titled carousel without cards still returns false.
     */
    fun hasCards() = contentCards.isNotEmpty()
}
