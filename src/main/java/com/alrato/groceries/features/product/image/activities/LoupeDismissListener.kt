/*
 * Passes the zoom library's translate events to ProductImageZoomActivity. Start, translate and
 * restore are ignored, and a dismiss closes the activity through its return transition.
 */
package com.alrato.groceries.features.product.image.activities

import android.widget.ImageView
import com.igreenwood.loupe.Loupe

class LoupeDismissListener(private val activity: ProductImageZoomActivity) :
    Loupe.OnViewTranslateListener {
    override fun onStart(view: ImageView) = Unit
    override fun onViewTranslate(view: ImageView, amount: Float) = Unit
    override fun onRestore(view: ImageView) = Unit

    override fun onDismiss(view: ImageView) {
        activity.finishAfterTransition()
    }
}
