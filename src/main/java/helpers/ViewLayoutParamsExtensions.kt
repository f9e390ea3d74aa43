package helpers

import android.view.View
import android.view.ViewGroup

/**
 * Sets the view's layout height, in pixels; a view not yet given layout params is left as it is.
 */
fun View.setLayoutHeight(height: Int) {
    val params = layoutParams ?: return
    params.height = height
    layoutParams = params
}

/** Sets the start margin, in pixels; views without margin params are left as they are. */
fun View.setMarginStart(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margin
    layoutParams = params
}
