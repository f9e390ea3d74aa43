/*
 * Draws a thin separator under every address row but the last, by reserving one pixel below the
 * row and painting a rectangle into that gap.
 */
package app.selectaddress

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel line between the addresses of the list; none below the last one.
 */
class AddressDividerDecoration : RecyclerView.ItemDecoration() {

    /**
     * Android colours are ARGB, so the top byte 0x1F is a low alpha and the line comes out as a
     * faint black.
     */
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions run from 0 to itemCount - 1, so with 5 items only positions 0 to 3 get the
        // extra pixel.
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) outRect.bottom = 1
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // Mirrors getItemOffsets: the last row has no reserved pixel, so nothing is drawn
            // under it.
            if (parent.getChildAdapterPosition(child) >= state.itemCount - 1) continue
            canvas.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
        }
    }
}
