package tooltip

/**
 * Where the pointer sits along its side of the card.
 */
enum class TooltipAlignment {
    START,
    CENTER,
    END,
}
