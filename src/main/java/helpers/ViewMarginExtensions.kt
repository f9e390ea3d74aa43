package helpers

import android.view.View
import android.view.ViewGroup

/**
 * Sets the top margin, in pixels; views without margin params are left as they are.
 */
fun View.setTopMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = margin
    layoutParams = params
}
