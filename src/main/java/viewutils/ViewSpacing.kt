package viewutils

import android.view.View
import android.view.ViewGroup

/**
 * Puts the given space, in pixels, below the view; views without margin params are left as they are.
 */
fun View.setSpacing(spacing: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = spacing
    layoutParams = params
}
