package com.alrato.groceries.features.bookslot.layoutmanager

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import com.alrato.groceries.shared.views.bookslot.SeasonBreakView
import kotlin.math.max
import evronix.GridItem
import evronix.PickSlotLayout

/**
 * Layout manager for the Book a Slot grid
 *
 * @param context - Context
 * @param rows - Number of rows
 * @param columns - Number of columns
 * @param canOverscrollToTheLeft - Allow scrolling slightly past the left edge while dragging
 * @param leftOverscrollAction - Action to take when scrolling past the left edge
 * @param rightOverscrollAction - Action to take when scrolling past the right edge
 * @param targetPosition - Position of the item to scroll to on the first layout pass.
 * If null, no item will be focused.
 *
 * This layout manager acts like a table layout by placing items in cells. The items can span multiple columns
 * and rows.
 */
class BookASlotLayoutManager(
    private val context: Context,
    private val rows: Int,
    private val columns: Int,
    private val canOverscrollToTheLeft: Boolean,
    private val rowSpanSizeLookUp: (position: Int) -> Int,
    private val columnSpanSizeLookUp: (position: Int) -> Int,
    private val hasFooterItem: () -> Boolean,
    private val leftOverscrollAction: (() -> Unit)?,
    private val rightOverscrollAction: (() -> Unit)?,
    targetPosition: Int?,
    ) : RecyclerView.LayoutManager() {

    /**
     * Get the [PickSlotLayout] that we use to position views
     */
    var slotGrid: PickSlotLayout = PickSlotLayout(context, width, height, itemCount, rows, columns, rowSpanSizeLookUp, columnSpanSizeLookUp)
        private set

    /** The horizontal scroll position */
    var scrollX: Int = 0
        private set

    /** The vertical scroll position */
    var scrollY: Int = 0
        private set

    /** Wait until the first layout pass, then scroll to this item and set it to null */
    private var pendingScrollPosition: Int? = targetPosition

    /** Set when a drag starts, cleared when settling starts straight from idle **/
    private var scrollingEnabled = true

    /** The previous scroll state **/
    private var lastScrollState = SCROLL_STATE_IDLE

    /** Whether the item at the scroll position is on the leading edge, updated after each layout **/
    private var atLeadingEdge = true

    /** Whether the end of the grid is visible, updated after each layout **/
    private var atRightEdge = false

    /**
     * @return a [List] of the adapter item positions in the visible headers
     */
    fun getVisiblePositions() = slotGrid.getVisibleHeaderItems(scrollX, scrollY).map { it.adapterIndex }

    /**
     * @return  the anchor position of the grid
     */
    fun getAnchorPosition() = slotGrid.lastRowTop

    /**
     * Put the items in their place according to where we've scrolled to
     */
    private fun layoutItems(recycler: RecyclerView.Recycler) {
        // Remove the views of items that have gone off screen
        slotGrid.getHiddenItems(scrollX, scrollY).forEach { item ->
            getChildAt(item.drawOrder)?.let {
                removeAndRecycleView(it, recycler)
            }
        }

        detachAndScrapAttachedViews(recycler)

        val visibleItems = slotGrid.getVisibleItems(scrollX, scrollY)
        val columnHeaderViews = ArrayList<View>()
        val rowHeaderViews = ArrayList<View>()
        // Layout child views
        visibleItems.forEach { item ->
            if (item.adapterIndex < slotGrid.totalItems) {
                recycler.getViewForPosition(item.adapterIndex).apply {
                    if (parent == null) {
                        addView(this, item.drawOrder)
                    }
                    // The footer item spans the whole width and is twice the column header height
                    val isFooterItem = hasFooterItem() && item.column == 0 && item.row == rows - 1
                    val width = if (isFooterItem) slotGrid.totalWidth else item.width
                    val height = if (isFooterItem) slotGrid.columnHeaderHeight * 2 else item.height
                    // The layout params are set back on the view so the new width and height take
                    // effect.
                    val grids = layoutParams
                    grids.width = width
                    grids.height = height
                    layoutParams = grids
                    measureChildWithMargins(this, 0, 0)
                    // Items without a visible point get measured but are not placed.
                    item.visiblePoint?.let {
                        // This actually places the items on screen
                        layoutDecoratedWithMargins(this, it.x, it.y, it.x + width, it.y + height)
                    }
                    when {
                        // Column 0 is checked first, so the corner item at row 0, column 0 counts
                        // as a column header.
                        item.column == 0 -> columnHeaderViews.add(this)
                        item.row == 0 -> rowHeaderViews.add(this)
                    }
                }
            }
        }
    }

    /**
     * Check if the scroll position is past the left edge of the scroll
     */
    private fun isLeftOverscroll(item: GridItem) = slotGrid.isInFirstColumn(item) && atLeadingEdge && scrollX < 0

    /**
     * Check if the scroll position is at the right edge
     */
    private fun isAtRightEdge(): Boolean {
        val contentWidth = max(width, slotGrid.contentWidth + slotGrid.cellWidth - slotGrid.columnHeaderWidth)
        // This needs both an exact match with the clamped right limit and the end-visible flag
        // from the last layout. A scroll that stops short of the limit does not count.
        return scrollX + width == contentWidth && atRightEdge
    }

    /**
     * Update the horizontal scroll position
     */
    private fun updateScrollX(offset: Point) {
        // The item position includes the header column, so the header width is taken off to place
        // the cell just right of it. An item at x 700 with header width 100 gives scrollX 600.
        scrollX = offset.x - slotGrid.columnHeaderWidth
        val contentWidth = max(width, slotGrid.contentWidth + slotGrid.cellWidth - slotGrid.columnHeaderWidth)
        if (scrollX + width > contentWidth) {
            scrollX = contentWidth - width
        }
    }

    /**
     * Update the vertical scroll position
     */
    private fun updateScrollY(offset: Point) {
        scrollY = offset.y - slotGrid.columnHeaderHeight
        // Vertically, one extra cell height is added and the header height is not subtracted,
        // unlike the horizontal limit.
        val contentHeight= max(height, slotGrid.contentHeight + slotGrid.cellHeight)
        if (scrollY + height > contentHeight) {
            scrollY = contentHeight - height
        }
    }

    /**
     * Once we stop scrolling, snap to the grid item at the scroll position
     */
    private fun snapToItem() {
        slotGrid.itemAt(scrollX, scrollY)?.let {
            if (isLeftOverscroll(it)) {
                leftOverscrollAction?.invoke()
            }
            if (isAtRightEdge()) {
                rightOverscrollAction?.invoke()
            }
            // Snapping always scrolls horizontally. It scrolls vertically only if
            // scrollingEnabled, which is false when settling began straight from idle. At 250 ms
            // per inch it is slower than the programmatic scrolls at 50.
            smoothScroll(it.adapterIndex, 250f,true, scrollingEnabled, false)
        }
    }

    /**
     * Animate scrolling to an item
     *
     * @param  position - the adapter position to scroll to
     * @param  speed - the time in milliseconds to scroll one inch
     * @param  horizontal - is this to scroll on the scroll x position
     * @param  vertical - is this to scroll on the scroll y position
     * @param  afterCorner - offset vertically by a quarter of the grid height instead of the column header height
     */
    private fun smoothScroll(position: Int, speed: Float, horizontal: Boolean, vertical: Boolean, afterCorner: Boolean) {
        if (!isSmoothScrolling && position < slotGrid.totalItems) {
            // Items spanning several columns and all but one row are not scrolled vertically
            val scrollVerticalOverride = if (columnSpanSizeLookUp(position) > 1 && rowSpanSizeLookUp(position) == rows - 1) {
                false
            } else {
                vertical
            }
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getHorizontalSnapPreference() = SNAP_TO_START

                override fun getVerticalSnapPreference() = SNAP_TO_START

                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    val target = slotGrid.getItem(targetPosition)
                    val targetPosition = target.position
                    // With no item under the scroll position there is no direction to give, so
                    // null is returned.
                    val currentItem = slotGrid.itemAt(scrollX, scrollY) ?: return null
                    val currentPosition = currentItem.position
                    val dx = if (horizontal) targetPosition.x - currentPosition.x else 0
                    val dy = if (vertical) targetPosition.y - currentPosition.y else 0
                    // Matching by adapter index covers cases where the target and current item
                    // share a cell.
                    return if (target.adapterIndex == currentItem.adapterIndex) {
                        // Already at the target
                        stop()
                        null
                    } else {
                        PointF(dx.toFloat(), dy.toFloat())
                    }
                }

                // This gives milliseconds per pixel. For example, 250 ms per inch at 480 dpi is
                // about 0.52 ms per pixel.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = speed / displayMetrics.densityDpi

                override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
                    return if (horizontal) {
                        val dx = super.calculateDxToMakeVisible(view, snapPreference)
                        // Season breaks are offset by their own width
                        if (view is SeasonBreakView && dx > 0) {
                            -(slotGrid.getItem(position).width - slotGrid.columnHeaderWidth - dx)
                        } else {
                            // With SNAP_TO_START the target would line up with the left edge.
                            // Adding the header width leaves it just right of the header column.
                            dx + slotGrid.columnHeaderWidth
                        }
                    } else {
                        0
                    }
                }

                override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                    // When scrollVerticalOverride is false, the final vertical adjustment is 0.
                    return if (!scrollVerticalOverride) {
                        0
                    } else {
                        super.calculateDyToMakeVisible(view, snapPreference) + if (afterCorner) {
                            // This is a quarter of the grid height. With 8 rows of 100 pixels it
                            // is 200.
                            slotGrid.cellHeight * rows / 4
                        } else {
                            slotGrid.columnHeaderHeight
                        }
                    }
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * RecyclerView instructing us to scroll horizontally
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // While a drag is under way and left overscroll is enabled, scrollX may go down to -8
        // pixels. That negative value is what isLeftOverscroll detects once scrolling stops.
        // Otherwise the left limit is 0.
        val leftOverscrollAllowed = if (canOverscrollToTheLeft && scrollingEnabled) -8 else 0
        // The content width is never less than the view width, so contentWidth - width is never
        // negative. For example, contentWidth 2000, cellWidth 200 and columnHeaderWidth 100 give
        // 2100.
        val contentWidth = max(width, slotGrid.contentWidth + slotGrid.cellWidth - slotGrid.columnHeaderWidth)
        var scrollX = dx
        when {
            this.scrollX + scrollX < leftOverscrollAllowed -> {
                scrollX = leftOverscrollAllowed - this.scrollX
                this.scrollX = leftOverscrollAllowed
            }
            // This clamps at the right end. With contentWidth 2100, width 1080, scrollX 1000 and
            // dx 50, only 20 is consumed and scrollX becomes 1020.
            this.scrollX + scrollX + width > contentWidth -> {
                scrollX = contentWidth - this.scrollX - width
                this.scrollX = contentWidth - width
            }
            else -> this.scrollX += scrollX
        }

        // Lay out the views for the new scroll position
        layoutItems(recycler)

        // This return value determines the actual amount scrolled. It is used for calculating the onScrollListeners values
        return scrollX
    }

    /**
     * RecyclerView instructing us to scroll to a specific position
     */
    override fun scrollToPosition(position: Int) {
        // An empty grid is ignored, because there is no item to take a position from.
        if (slotGrid.totalItems != 0 && position < slotGrid.totalItems) {
            val item = slotGrid.getItem(position)
            updateScrollX(item.position)
            updateScrollY(item.position)
            requestLayout()
        }
    }

    /**
     * RecyclerView instructing us to scroll vertically
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val contentHeight= max(height, slotGrid.contentHeight + slotGrid.cellHeight)
        var scrollY = dy
        when {
            // Vertical scrolling stops exactly at 0, with no overscroll allowance.
            this.scrollY + scrollY < 0 -> {
                scrollY = -this.scrollY
                this.scrollY = 0
            }
            // This clamps at the bottom, the same way as the horizontal right-end clamp.
            this.scrollY + scrollY + height > contentHeight -> {
                scrollY = contentHeight - this.scrollY - height
                this.scrollY = contentHeight - height
            }
            else -> this.scrollY += scrollY
        }

        // Lay out the views for the new scroll position
        layoutItems(recycler)

        // This return value determines the actual amount scrolled. It is used for calculating the onScrollListeners values
        return scrollY
    }

    /**
     * RecyclerView getting the view at a given positions
     */
    override fun findViewByPosition(position: Int): View? {
        val item = slotGrid.getItem(position)
        // Items that are not drawn return null instead of whatever child sits at their draw order.
        return if (item.isDrawn) {
            getChildAt(item.drawOrder)
        } else {
            null
        }
    }

    /**
     * RecyclerView getting the default layout parameters
     */
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    /**
     * RecyclerView instructing us to scroll to a specific position using smooth scrolling
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Empty grids and out-of-range positions are skipped.
        if (slotGrid.totalItems != 0 && position < slotGrid.totalItems && !isSmoothScrolling) {
            smoothScroll(position, 50f, true, true, false)
        }
    }

    /**
     * Are we currently at in the top row
     */
    fun isAtTopRow() = slotGrid.itemAt(scrollX, scrollY)?.row == 0

    /**
     * Recompute the [slotGrid] and draw items, it does this when a size change occurs or when there is new data
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The old size is read before the grid is rebuilt. A value of 0 means there was no earlier
        // layout, so no resize handling is done.
        val previousHeight = slotGrid.totalHeight
        val previousWidth = slotGrid.totalWidth

        // Recreate the layout
        slotGrid = PickSlotLayout(
            context,
            width,
            height,
            itemCount,
            rows,
            columns,
            rowSpanSizeLookUp,
            columnSpanSizeLookUp
        )

        // Update the scroll position to the pending cell when the layout is recalculated
        pendingScrollPosition?.let {
            // Only the horizontal position is applied here. The pending position is used once and
            // then cleared.
            updateScrollX(slotGrid.getItem(it).position)
            pendingScrollPosition = null
        }

        val hasResizedHeight = previousHeight != 0 && previousHeight != slotGrid.totalHeight
        val hasResizedWidth = previousWidth != 0 && previousWidth != slotGrid.totalWidth
        // After a resize, the scroll position moves back onto the cell that was under it, on the
        // axis that changed.
        if (hasResizedHeight || hasResizedWidth) {
            // Snap to the cell we were previously in and follow with a relayout
            slotGrid.itemAt(scrollX, scrollY)?.let { item ->
                if (hasResizedHeight) {
                    updateScrollY(item.position)
                }
                if (hasResizedWidth) {
                    updateScrollX(item.position)
                }
            }
        }

        // Actually layout the views on screen
        layoutItems(recycler)
    }

    /**
     * Update the edge flags once a layout pass has completed
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // If no item is under the scroll position, atLeadingEdge keeps its previous value.
        slotGrid.itemAt(scrollX, scrollY)?.let {
            atLeadingEdge = slotGrid.isInSecondColumn(it)
        }
        // This flag feeds isAtRightEdge at the next snap.
        atRightEdge = slotGrid.isEndVisible(scrollX, scrollY)
    }

    /**
     * Smoothly scroll horizontally to the cell at the defined position.
     */
    fun scrollToItemTop(position: Int) {
        // This scrolls horizontally only.
        if (slotGrid.totalItems != 0 && position <= slotGrid.totalItems && !isSmoothScrolling) {
            smoothScroll(position, 50f,true, false, false)
        }
    }

    /**
     * Smoothly scroll vertically to the cell at the defined position, offset by a quarter of the grid height
     */
    fun scrollToItemEnd(position: Int) {
        // This scrolls vertically only, offset by a quarter of the grid height instead of the
        // header height.
        if (slotGrid.totalItems != 0 && position <= slotGrid.totalItems && !isSmoothScrolling) {
            smoothScroll(position, 50f,false, true, true)
        }
    }

    /**
     * Track the scroll state and snap to an item when scrolling stops
     */
    override fun onScrollStateChanged(state: Int) {
        when(state) {
            SCROLL_STATE_IDLE -> {
                // Scrolling has stopped
                snapToItem()
            }
            SCROLL_STATE_DRAGGING -> {
                // A drag has been started
                scrollingEnabled = true
            }
            SCROLL_STATE_SETTLING -> {
                // Settling right after idle means no drag came first. That turns off left
                // overscroll and the vertical part of the next snap. A fling that follows a drag
                // keeps them on.
                if (lastScrollState == SCROLL_STATE_IDLE) {
                    // Only when settling starts straight from idle
                    scrollingEnabled = false
                }
            }
        }
        // This is recorded after handling, so the next call compares against the state before it.
        lastScrollState = state
    }

    override fun canScrollHorizontally() = true

    override fun canScrollVertically() = true

    companion object
}
