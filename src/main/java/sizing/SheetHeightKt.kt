package sizing

import android.view.View

/** Sets the view's layout height to [height] pixels, so a sheet follows a drag or an animation. */
fun View.setSheetHeight(height: Float) {
    val params = layoutParams ?: return
    params.height = height.toInt()
    layoutParams = params
}
