/*
 * Sets the step 2 tooltip anchor once the observed view has been laid out. It removes itself first
 * so that it runs only once. It then measures the view's visible screen rectangle and stores a
 * point moved left from its right edge by margin_medium and down from its top by margin_xxx_large.
 * This must match attachTopRightTooltip in ShoppingListOnboardingBinder.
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

internal class TopRightAnchorListener(
    private val binder: ShoppingListOnboardingBinder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val rightMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_medium)
        val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_large)
        val location = Rect().also { v.getGlobalVisibleRect(it) }
        binder.state.setStepAnchorPoint(
            step = 2,
            point = IntOffset(location.right - rightMarginPx, location.top + topMarginPx),
            position = PointerPosition(side = TooltipSide.TOP, alignment = TooltipAlignment.END)
        )
    }

}
