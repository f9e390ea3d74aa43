/*
 * Draws a divider under each item that DividerRuleSet approves, optionally inset from both sides
 * and laid over a full-width background. getItemOffsets and onDraw ask the same ruleSet about the
 * same adapter position, so the gap reserved for an item and the divider drawn into it follow one
 * decision. The divider is handed to the base class at construction, which sizes the gap from it.
 * The drawing itself is done here, not by the base class.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources7.DimenIds
import app.resources7.DrawableIds
import app.snackbar.helpers.getDrawableCompat

open class InsetDividerDecoration(
    protected val context: Context,
    orientation: Int,
    private val divider: Drawable,
    private val background: Drawable? = context.getDrawableCompat(DrawableIds.item_divider_background),
    protected val ruleSet: DividerRuleSet,
    private val overrideMarginRes: Int = DimenIds.margin_default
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
        // Items with no adapter position keep the rect as it was passed in.
        if (!isValidPosition(childPosition)) {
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
        // With a 48 px margin on a 1080 px wide list, the divider spans x 48 to 1032. A resource
        // id of 0 means no inset.
        val (left, right) = if (overrideMarginRes != 0) {
            val margin = context.resources.getDimensionPixelSize(overrideMarginRes)
            margin to parent.width - margin
        } else {
            0 to parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (!isValidPosition(childPosition)) {
                continue
            }

            if (ruleSet.shouldDecorate(childPosition)) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                // The background spans the full width, so it shows through the inset gaps on
                // either side of the divider.
                background?.setBounds(0, top, parent.width, bottom)
                background?.draw(canvas)

                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    protected fun isValidPosition(position: Int): Boolean {
        return position != RecyclerView.NO_POSITION
    }
}
