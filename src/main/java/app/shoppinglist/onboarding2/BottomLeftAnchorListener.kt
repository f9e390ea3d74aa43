/*
 * Sets the step 1 tooltip anchor once the observed view has been laid out. It measures the view's
 * visible screen rectangle and stores a point just inside its bottom-left corner in the binder's
 * shared state. attachBottomLeftTooltip in ShoppingListOnboardingBinder holds the same math, so
 * any margin change must be made in both places.
 */
package app.shoppinglist.onboarding2

import androidx.compose.ui.unit.IntOffset
import android.graphics.Rect
import android.view.View
import com.alrato.shoppinglist.R.dimen as DimensionResources
import tooltip.PointerPosition
import tooltip.TooltipAlignment
import tooltip.TooltipSide
import rentaVo.setStepAnchorPoint

internal class BottomLeftAnchorListener(
    private val binder: ShoppingListOnboardingBinder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Detaching before measuring makes this listener run only once, so later layouts of the
        // view do not move the anchor.
        v.removeOnLayoutChangeListener(this)
        val startMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_x_small)
        val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xx_small)
        val location = Rect().also { v.getGlobalVisibleRect(it) }
        binder.state.setStepAnchorPoint(
            step = 1,
            point = IntOffset(location.left + startMarginPx, location.bottom - topMarginPx),
            position = PointerPosition(side = TooltipSide.TOP, alignment = TooltipAlignment.END)
        )
    }

}
