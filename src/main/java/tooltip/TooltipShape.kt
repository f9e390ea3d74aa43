/*
 * Builds a tooltip outline as the union of a rounded rectangle filling the given size and a
 * triangular arrow on one of its sides. The side comes from offsets.pointerPosition.side: LEFT and
 * RIGHT use horizontal arrows, and TOP and BOTTOM use vertical ones. The alignment then places the
 * arrow at the start, centre or end of that side, inset by arrowOffset. The arrow is measured from
 * offsets.width and offsets.height, not from the size passed to createOutline, so it meets the
 * body edge only when those values match that size.
 */
package tooltip

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TooltipShape(
    private val offsets: TooltipOffsets,
    private val cornerRadius: Float,
    private val anchorShapeWidth: Float,
    private val anchorShapeHeight: Float,
) : Shape {
    /**
     * Builds the arrow for a left or right side: pointerPoint is the x of the tip, pointerBase is
     * the x of the edge it rests on, and anchorShapeWidth runs along the y axis.
     */
    private fun horizontalArrowPath(pointerPoint: Float, pointerBase: Float): Path {
        val height = offsets.height
        val offset = offsets.arrowOffset.toFloat()
        return when (offsets.pointerPosition.alignment) {
            TooltipAlignment.START -> with(Path()) {
                moveTo(pointerPoint, anchorShapeWidth / 2 + offset)
                lineTo(pointerBase, anchorShapeWidth + offset)
                lineTo(pointerBase, offset)
                close()
                this
            }

            TooltipAlignment.CENTER -> with(Path()) {
                (height / 2F).let {
                    moveTo(pointerPoint, it)
                    lineTo(pointerBase, it - anchorShapeWidth / 2)
                    lineTo(pointerBase, it + anchorShapeWidth / 2)
                    close()
                    this
                }
            }

            TooltipAlignment.END -> with(Path()) {
                // END mirrors START from the bottom; with height 100, offset 8 and
                // anchorShapeWidth 18, the base runs from y 92 up to y 74 and the tip sits at y
                // 83.
                moveTo(pointerPoint, height - (anchorShapeWidth / 2 + offset))
                (height - offset).let {
                    lineTo(pointerBase, it)
                    lineTo(pointerBase, it - anchorShapeWidth)
                    close()
                    this
                }
            }
        }
    }

    private fun verticalArrowPath(pointerPoint: Float, pointerBase: Float): Path {
        val width = offsets.width
        val offset = offsets.arrowOffset.toFloat()
        return when (offsets.pointerPosition.alignment) {
            TooltipAlignment.START -> with(Path()) {
                moveTo(anchorShapeWidth / 2 + offset, pointerPoint)
                lineTo(anchorShapeWidth + offset, pointerBase)
                lineTo(offset, pointerBase)
                close()
                this
            }

            TooltipAlignment.CENTER -> with(Path()) {
                (width / 2F).let {
                    moveTo(it, pointerPoint)
                    lineTo(it - anchorShapeWidth / 2, pointerBase)
                    lineTo(it + anchorShapeWidth / 2, pointerBase)
                    close()
                    this
                }
            }

            TooltipAlignment.END -> with(Path()) {
                moveTo(width - (anchorShapeWidth / 2 + offset), pointerPoint)
                (width - offset).let {
                    lineTo(it, pointerBase)
                    lineTo(it - anchorShapeWidth, pointerBase)
                    close()
                    this
                }
            }
        }
    }

    private fun arrowPath(offsets: TooltipOffsets) = when (offsets.pointerPosition.side) {
        // A negative tip puts the arrow outside the body to the left or above it. For RIGHT and
        // BOTTOM, the base sits on the far edge and the tip lies anchorShapeHeight beyond it; for
        // example, width 200 and anchorShapeHeight 10 give a base at x 200 and a tip at x 210.
        TooltipSide.LEFT -> horizontalArrowPath(-anchorShapeHeight, 0f)
        TooltipSide.RIGHT -> offsets.width.toFloat().let { horizontalArrowPath(anchorShapeHeight + it, it) }
        TooltipSide.TOP -> verticalArrowPath(-anchorShapeHeight, 0f)
        TooltipSide.BOTTOM -> offsets.height.toFloat().let { verticalArrowPath(anchorShapeHeight + it, it) }
    }

    private fun bodyPath(size: Size) = Path().apply {
        addRoundRect(RoundRect(Rect(Offset.Zero, size), CornerRadius(cornerRadius, cornerRadius)))
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(
            Path.combine(
                operation = PathOperation.Union,
                path1 = bodyPath(size),
                path2 = arrowPath(offsets)
            )
        )
    }
}
