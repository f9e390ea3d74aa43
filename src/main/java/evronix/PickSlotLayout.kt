/*
 * Lays out a grid with a frozen header row and header column and answers visibility queries for a
 * scroll offset. Cell and header widths come from resource percentages of totalWidth. On
 * construction, items are placed column by column in adapter order. getVisibleItems then
 * recomputes every item's screen position and draw order. getHiddenItems, the header queries and
 * lastRowTop read the drawn state left by that call.
 */
package evronix

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.alrato.groceries.R
import kotlin.math.roundToInt

class PickSlotLayout(
    context: Context,
    val totalWidth: Int,
    val totalHeight: Int,
    val totalItems: Int,
    private val totalRows: Int,
    private val totalColumns: Int,
    private val rowSpanSizeLookUp: (Int) -> (Int),
    private val columnSpanSizeLookUp: (Int) -> (Int)
) {

    val columnHeaderHeight: Int = context.resources.getDimensionPixelSize(R.dimen.pick_slot_column_header_height)
    val columnHeaderWidth: Int = percentWidth(
        context.resources.getInteger(R.integer.pick_slot_column_header_percent_width),
        context.resources.getDimensionPixelSize(R.dimen.pick_slot_column_header_width_compensation)
    )
    val cellWidth: Int = percentWidth(
        context.resources.getInteger(R.integer.pick_slot_cell_percent_width),
        context.resources.getDimensionPixelSize(R.dimen.pick_slot_cell_width_compensation)
    )
    val cellHeight: Int = context.resources.getDimensionPixelSize(R.dimen.pick_slot_cell_height)

    private val items: List<GridItem> = (0 until totalItems).map { GridItem(0, 0, it) }
    /**
     * Only the non-header rows use cellHeight: a 40 px header and 5 rows of 60 px give 40 + 4 * 60
     * = 280.
     */
    val contentHeight: Int get() = (columnHeaderHeight + (totalRows - 1) * cellHeight)
    val contentWidth: Int get() = (columnHeaderWidth + (totalColumns - 1) * cellWidth)
    /**
     * Null unless the left-column item starting on the last row was drawn in the latest pass.
     */
    val lastRowTop: Int? get() = items.firstOrNull { it.column == 0 && it.row == totalRows - 1 && it.isDrawn }?.visiblePoint?.y
    /**
     * The area below the header row and right of the header column.
     */
    private var visibleArea: Rect = Rect(columnHeaderWidth,
            columnHeaderHeight,
            totalWidth,
            totalHeight)

    /**
     * 30 percent of a 1000 px totalWidth plus 12 px of compensation rounds to 312.
     */
    private fun percentWidth(widthPercentage: Int, widthCompensation: Int) =
        ((widthPercentage.toFloat() / 100f * totalWidth) + widthCompensation).roundToInt()

    /**
     * Must stay below the items initializer, because initializers run in declaration order.
     */
    init {
        layoutItems()
    }

    /**
     * Fills each column top to bottom, moving row forward by each item's row span. When row
     * reaches totalRows, the next item starts a new column. Its x grows by the header width after
     * column 0, or otherwise by the last item's span times cellWidth. With 3 rows and spans of 1,
     * items 0 to 2 fill column 0, and item 3 starts column 1 at x = columnHeaderWidth.
     */
    private fun layoutItems() {
        val offset = Point(0, 0)
        var row = 0
        var column = 0
        var prevColumnSpan = 0
        items.forEachIndexed { i, gridItem ->
            val rowSpan = rowSpanSizeLookUp(i)
            val columnSpan = columnSpanSizeLookUp(i)

            if (row >= totalRows) {
                offset.y = 0
                offset.x += when (column) {
                    0 -> {
                        columnHeaderWidth
                    }

                    else -> {
                        prevColumnSpan * cellWidth
                    }
                }
                column++
                row = 0
            }

            gridItem.position = Point(offset.x, offset.y)
            gridItem.row = row
            gridItem.column = column

            // Header cells ignore their span. Other spans are clipped so the cell ends at the last
            // column or row.
            gridItem.width = when {
                column == 0 -> columnHeaderWidth
                column + columnSpan <= totalColumns -> columnSpan * cellWidth
                else -> (totalColumns - column) * cellWidth
            }
            gridItem.height = when {
                row == 0 -> columnHeaderHeight
                row + rowSpan <= totalRows -> rowSpan * cellHeight
                else -> (totalRows - row) * cellHeight
            }

            offset.y += gridItem.height
            row += rowSpan
            prevColumnSpan = columnSpan
        }
    }

    private fun addIfVisible(
        item: GridItem,
        scrollOffsetX: Int,
        scrollOffsetY: Int,
        drawnItems: MutableList<GridItem>
    ) {
        item.reset()
        if (item.updateVisibility(
                visibleArea,
                drawnItems.size,
                scrollOffsetX,
                scrollOffsetY
            )
        ) {
            drawnItems += item
        }
    }

    fun itemAt(scrollOffsetX: Int, scrollOffsetY: Int): GridItem? {
        val x = scrollOffsetX + columnHeaderWidth
        val y = scrollOffsetY + columnHeaderHeight
        // A one-cell-wide probe at the top-left of the content area, in content coordinates.
        // Rect.intersect ignores a bare edge contact. It also shrinks its receiver, which is a
        // fresh Rect from bounds each time.
        val point = Rect(x, y, x + cellWidth, y + columnHeaderHeight)
        return items.asSequence()
            .sortedBy { it.adapterIndex }
            .firstOrNull { it.bounds.intersect(point) }
    }

    /**
     * Items that were drawn in the last pass but do not overlap at these offsets.
     */
    fun getHiddenItems(scrollOffsetX: Int, scrollOffsetY: Int) =
        items.filter { it.isDrawn && !it.intersects(visibleArea, scrollOffsetX, scrollOffsetY) }

    fun getItem(absolutePosition: Int) = items[absolutePosition]

    fun getVisibleHeaderItems(scrollOffsetX: Int, scrollOffsetY: Int) =
        items.filter { it.isDrawn && it.intersects(visibleArea, scrollOffsetX, scrollOffsetY) && it.column > 0 && it.row == 0 }

    /**
     * True only if the last column's header was drawn, still overlaps, and ends within
     * visibleArea.right.
     */
    fun isEndVisible(scrollOffsetX: Int, scrollOffsetY: Int) =
        getVisibleHeaderItems(scrollOffsetX, scrollOffsetY).firstOrNull { it.column == totalColumns - 1 }
            ?.fitsHorizontally(visibleArea) ?: false

    /**
     * Every item is re-evaluated, and items outside the area are reset to undrawn. Body cells get
     * the lowest draw orders, then the top header row. The left column comes last, from the bottom
     * row up, so the corner is drawn last.
     */
    fun getVisibleItems(scrollOffsetX: Int, scrollOffsetY: Int): List<GridItem> {
        val drawnViews = ArrayList<GridItem>()

        val mainListing = items.filter { it.row != 0 && it.column != 0 }
        mainListing.forEach { item ->
            addIfVisible(
                item,
                scrollOffsetX,
                scrollOffsetY,
                drawnViews
            )
        }

        val topRowWithoutTopLeftCorner = items.filter { it.column > 0 && it.row == 0 }
        topRowWithoutTopLeftCorner.forEach { item ->
            addIfVisible(
                item,
                scrollOffsetX,
                scrollOffsetY,
                drawnViews
            )
        }

        val leftColumn = items.asSequence()
            .filter { it.column == 0 }
            .sortedBy { it.row }
            .toList()
            .reversed()
        leftColumn.forEach { item ->
            addIfVisible(
                item,
                scrollOffsetX,
                scrollOffsetY,
                drawnViews
            )
        }

        return drawnViews.toList()
    }

    fun isInSecondColumn(item: GridItem): Boolean = item.column == 1
    fun isInFirstColumn(item: GridItem): Boolean = item.column == 0

}
