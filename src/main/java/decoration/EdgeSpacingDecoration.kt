package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView decoration that puts [outerMargin] on the left of the first item and on the
 * right of the last item, and [innerMargin] on the left of every other item.
 * Lists with at most one item are left untouched.
 *
 * @param outerMargin The spacing in pixels at the outer edges
 * @param innerMargin The spacing in pixels between items
 */
class EdgeSpacingDecoration(
    private val outerMargin: Int,
    private val innerMargin: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // A missing adapter counts as zero items, so no offsets are set.
        if (itemCount <= 1) return

        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) outerMargin else innerMargin
        // With three items, only position 2 gets a right offset. The others keep whatever right
        // value outRect already holds.
        outRect.right = if (position == itemCount - 1) outerMargin else outRect.right
    }
}
