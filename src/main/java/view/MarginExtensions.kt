package view

import android.view.View
import android.view.ViewGroup

/** Sets the bottom margin, in pixels; views without margin params are left as they are. */
fun View.setMarginBottom(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = margin
    layoutParams = params
}
