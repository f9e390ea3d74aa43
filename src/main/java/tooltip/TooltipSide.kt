package tooltip

/**
 * The side of the tooltip card that carries the pointer, so TOP puts the card below its anchor.
 */
enum class TooltipSide {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
}
