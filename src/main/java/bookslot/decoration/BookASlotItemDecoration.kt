/*
 * Draws scroll shadows over a slot grid. A vertical shadow runs along the column-header width once
 * the grid is scrolled horizontally, and a horizontal shadow runs under the column-header height
 * once it is scrolled vertically. Both offsets and header sizes are read from the layout manager
 * on every draw pass. Each shadow's opacity grows with its offset.
 */
package bookslot.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.alrato.groceries.features.bookslot.layoutmanager.BookASlotLayoutManager

class BookASlotItemDecoration(
    private val layoutManager: BookASlotLayoutManager,
    private val rowShadowDrawable: Drawable,
    private val columnShadowDrawable: Drawable,
    private val shadowSize: Int,
    private val hasFooterMessage: () -> Boolean,
) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontalOffset = layoutManager.scrollX
        val verticalOffset = layoutManager.scrollY
        if (horizontalOffset > 0) {
            val bottomBound = if (hasFooterMessage()) {
                // With a footer message the column shadow stops at the anchor position if there is
                // one, otherwise at the parent's bottom.
                layoutManager.getAnchorPosition() ?: parent.bottom
            } else {
                parent.bottom
            }
            // Past 4 units of vertical scroll the column shadow starts below the header row;
            // otherwise it starts at the top edge.
            val top = if (verticalOffset > 4) topBound else 0
            columnShadowDrawable.setBounds(leftBound, top, leftBound + shadowSize, bottomBound)
            columnShadowDrawable.alpha = alphaForOffset(horizontalOffset)
            columnShadowDrawable.draw(canvas)
        }

        if (verticalOffset > 0) {
            val left = if (horizontalOffset > 4) leftBound else 0
            rowShadowDrawable.setBounds(left, topBound, parent.right, topBound + shadowSize)
            rowShadowDrawable.alpha = alphaForOffset(verticalOffset)
            rowShadowDrawable.draw(canvas)
        }
    }

    /**
     * Opacity fades in linearly over the first 15 units of offset. For example, an offset of 6
     * gives 6 / 15 = 0.4, which becomes alpha 102, and any offset of 15 or more gives 255.
     */
    private fun alphaForOffset(offset: Int): Int {
        val percentOpaque = if (offset < 15) {
            offset.toFloat() / 15.0f
        } else {
            1.0f
        }
        return (percentOpaque * 255).toInt()
    }

    private val topBound: Int
        get() = layoutManager.slotGrid.columnHeaderHeight

    private val leftBound: Int
        get() = layoutManager.slotGrid.columnHeaderWidth

    companion object {
        const val DEFAULT_SHADOW_SIZE = 8
    }
}
