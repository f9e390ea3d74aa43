package tooltip

/**
 * Padding around the tooltip card in pixels, leaving room for a pointer on the left or right.
 */
data class TooltipPadding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
)
