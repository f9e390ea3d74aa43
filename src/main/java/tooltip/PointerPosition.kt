package tooltip

/**
 * The side of the card that points at the anchor, and where along that side the pointer sits.
 */
data class PointerPosition(
    val side: TooltipSide,
    val alignment: TooltipAlignment,
)
