/*
 * Holds one cell of a scrollable grid: its content-space position and size, which the layout sets,
 * and the screen position and draw order that updateVisibility sets on each pass. Row 0 and column
 * 0 are frozen headers. The left column scrolls only vertically, the top row scrolls only
 * horizontally, and the corner never moves.
 */
package evronix

import android.graphics.Point
import android.graphics.Rect
import app.extensions.intOrZero

class GridItem(
    var row: Int,
    var column: Int,
    val adapterIndex: Int
) {
    var position: Point = Point()
    var visiblePoint: Point? = null
    var width: Int = 0
    var height: Int = 0
    var drawOrder: Int = -1

    val bounds: Rect get() = Rect(
        position.x,
        position.y,
        position.x + width,
        position.y + height
    )
    val isDrawn get() = drawOrder >= 0

    /**
     * Header cells are tested only along the axis they scroll on, and body cells on both axes. The
     * comparisons are strict, so touching an edge does not count. Example: y=300, height=100,
     * top=50, bottom=800 and scrollY=200 give 400 > 250 and 100 < 800, so the cell overlaps.
     */
    fun intersects(drawArea: Rect, scrollOffsetX: Int, scrollOffsetY: Int): Boolean =
        when {
            row == 0 && column == 0 -> true
            column == 0 && ((position.y + height) > (drawArea.top + scrollOffsetY) && position.y - scrollOffsetY < drawArea.bottom) -> true
            row == 0 && ((position.x + width) > (drawArea.left + scrollOffsetX) && position.x - scrollOffsetX < drawArea.right) -> true
            ((position.x + width) > (drawArea.left + scrollOffsetX) && position.x - scrollOffsetX < drawArea.right) && ((position.y + height) > (drawArea.top + scrollOffsetY) && position.y - scrollOffsetY < drawArea.bottom) -> true
            else -> false
        }

    fun fitsHorizontally(drawArea: Rect) = ((visiblePoint?.x.intOrZero()) + width <= drawArea.right)

    fun reset() {
        drawOrder = -1
        visiblePoint = null
    }

    /**
     * Resets first, so a false result leaves drawOrder at -1 (not drawn). The header branches use
     * inclusive bounds, so a header that only touches the area's edge is still drawn.
     */
    fun updateVisibility(drawArea: Rect, drawnIndex: Int, scrollOffsetX: Int, scrollOffsetY: Int): Boolean {
        reset()

        when {
            column == 0 && row == 0 -> {
                drawOrder = drawnIndex
                visiblePoint = position
                return true
            }

            column == 0 && ((position.y + height) >= (drawArea.top + scrollOffsetY) && position.y - scrollOffsetY <= drawArea.bottom) -> {
                drawOrder = drawnIndex
                visiblePoint = Point(position.x, position.y - scrollOffsetY)
                return true
            }

            row == 0 && ((position.x + width) >= (drawArea.left + scrollOffsetX) && position.x - scrollOffsetX <= drawArea.right) -> {
                drawOrder = drawnIndex
                visiblePoint = Point(position.x - scrollOffsetX, position.y)
                return true
            }

            intersects(drawArea, scrollOffsetX, scrollOffsetY) -> {
                drawOrder = drawnIndex
                visiblePoint = Point(position.x - scrollOffsetX, position.y - scrollOffsetY)
                return true
            }

            else -> return false
        }
    }

}
