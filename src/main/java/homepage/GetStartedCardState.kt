/*
 * Flags for showing the card and its margin, both defaulting false.
 */
package homepage

data class GetStartedCardState(
    val showCard: Boolean = false,
    val showMargin: Boolean = false,
)
