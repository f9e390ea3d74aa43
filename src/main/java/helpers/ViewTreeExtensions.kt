package helpers

import android.view.View
import android.view.ViewGroup

/**
 * Sets the enabled flag on the view and on every view below it.
 */
fun setTreeEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) setTreeEnabled(view.getChildAt(i), enabled)
    }
}
