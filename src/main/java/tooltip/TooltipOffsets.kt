package tooltip

import androidx.compose.ui.unit.IntOffset

/**
 * The measured layout of a tooltip card in pixels: where it is placed, its size, the pointer and
 * the gap between the card edge and the pointer.
 */
data class TooltipOffsets(
    val offset: IntOffset,
    val pointerPosition: PointerPosition,
    val arrowOffset: Int,
    val width: Int,
    val height: Int,
    val padding: TooltipPadding,
)
