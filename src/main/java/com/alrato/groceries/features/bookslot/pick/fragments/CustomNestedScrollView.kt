/*
 * Takes vertical nested scroll from the slot grid before the grid scrolls. Upward drags move the
 * outer view while the grid sits at its top row. Downward drags move it until it can scroll no
 * further.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alrato.groceries.features.bookslot.layoutmanager.BookASlotLayoutManager

class CustomNestedScrollView(context: Context, attributeSet: AttributeSet) : NestedScrollView(context, attributeSet) {

    private fun isAtBottom(nsv: NestedScrollView) = !nsv.canScrollVertically(1)

    private fun isGridAtTop(rv: RecyclerView) = (rv.layoutManager as BookASlotLayoutManager).isAtTopRow()

    /**
     * The target must be a `RecyclerView` using `BookASlotLayoutManager`; otherwise the casts
     * throw.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val rv = target as RecyclerView
        // For example, dy = -20 with the grid on its top row scrolls this view up 20. dy = 20
        // while this view can still scroll down does the same downward. Any other case gets the
        // default behaviour.
        if (dy < 0 && isGridAtTop(rv) || dy > 0 && !isAtBottom(this)) {
            scrollBy(0, dy)
            // Marking all of dy as consumed leaves the grid nothing to scroll for this event.
            consumed[1] = dy
        } else super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
