/*
 * Sets the step 0 tooltip anchor once the observed view has been laid out. It removes itself first
 * so that it runs only once. It then measures the view's visible screen rectangle and stores a
 * point inset from the top-left corner by margin_xxx_small on both axes. Its math must stay
 * identical to attachTopLeftTooltip in ShoppingListOnboardingBinder, which handles views that are
 * already laid out.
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

internal class TopLeftAnchorListener(
    private val binder: ShoppingListOnboardingBinder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        val startMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_small)
        val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_small)
        val location = Rect().also { v.getGlobalVisibleRect(it) }
        binder.state.setStepAnchorPoint(
            step = 0,
            point = IntOffset(location.left + startMarginPx, location.top + topMarginPx),
            position = PointerPosition(side = TooltipSide.TOP, alignment = TooltipAlignment.END)
        )
    }

}
