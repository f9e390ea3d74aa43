/*
 * Reserves space for, and draws, a full-width divider only for the item at adapter position 0, and
 * only when DividerRuleSet approves that position. getItemOffsets and onDraw both filter through
 * isFirstItem and ruleSet.shouldDecorate, so no other item gets an offset or a drawing from this
 * class. The divider is given to the base class at construction, and the base class sizes the
 * offset from it.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A [DividerItemDecoration] implementation which exclusively decorates the top divide of the first item
 * and excludes the remaining items from further decoration.
 */
open class SeparatorDecoration(
    private val context: Context,
    orientation: Int,
    private val divider: Drawable,
    private val ruleSet: DividerRuleSet
) : DividerItemDecoration(context, orientation) {

    init {
        setDrawable(divider)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childPosition = parent.getChildAdapterPosition(view)
        // Every item other than the first keeps the rect as it was passed in, with no offset added
        // here.
        if (!isFirstItem(childPosition)) {
            return
        }

        if (ruleSet.shouldDecorate(childPosition)) {
            super.getItemOffsets(outRect, view, parent, state)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            // The loop stops at the first child that fails either check. So when the first child
            // in the parent's order is not position 0, nothing is drawn.
            if (!isFirstItem(childPosition) || !ruleSet.shouldDecorate(childPosition)) {
                break
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider runs from the child's top edge plus its top margin, downward by the
            // drawable's intrinsic height.
            val top = child.top + params.topMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(0, top, parent.width, bottom)
            divider.draw(canvas)
        }
    }

    protected fun isFirstItem(position: Int): Boolean {
        return position != RecyclerView.NO_POSITION && position == 0
    }
}
