/*
 * Places the account-icon tooltip by writing an on-screen anchor point for step 0 into a state
 * flow that the tooltip host observes. bindView measures the account button right away if its
 * layout is settled. Otherwise it waits for the next layout pass through a listener that fires
 * once. The anchor is the horizontal centre of the button's visible bottom edge, and the pointer
 * sits on the tooltip's top side, aligned to its end.
 */
package account.tooltip

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.IntOffset
import app.databinding.HomeCollapsingToolbarLayoutBinding
import app.onboarding5.OnboardingStepHost
import app.persistent.toPersistentVector
import kotlinx.coroutines.flow.MutableStateFlow
import rentaVo.setStepAnchorPoint
import tooltip.PointerPosition
import tooltip.StepAnchorState
import tooltip.StepAnchorStep
import tooltip.TooltipAlignment
import tooltip.TooltipSide

class AccountTooltipPresenter : OnboardingStepHost<HomeCollapsingToolbarLayoutBinding>() {

  /**
   * Starts with one default step, matching the single step from AccountTooltipConfig;
   * setStepAnchorPoint later fills in its anchor at index 0.
   */
  val state = MutableStateFlow(StepAnchorState(listOf(StepAnchorStep.create()).toPersistentVector()))

  fun bindView(binding: HomeCollapsingToolbarLayoutBinding) {
    val anchor = binding.accountButtonIcon
    // A laid-out view with a pending layout request may still move, so measuring is deferred in
    // that case too.
    if (anchor.isLaidOut && !anchor.isLayoutRequested) {
      val rect = Rect()
      // The rect is in global coordinates and clipped to the visible part, e.g. left 900, right
      // 1000, bottom 200 gives the point (950, 200).
      anchor.getGlobalVisibleRect(rect)
      state.setStepAnchorPoint(
        step = 0,
        point = IntOffset(rect.centerX(), rect.bottom),
        position = PointerPosition(TooltipSide.TOP, TooltipAlignment.END),
      )
    } else {
      anchor.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removing the listener first means the anchor is recorded once, not again on every
            // later layout change.
            v.removeOnLayoutChangeListener(this)
            val rect = Rect()
            v.getGlobalVisibleRect(rect)
            state.setStepAnchorPoint(
              step = 0,
              point = IntOffset(rect.centerX(), rect.bottom),
              position = PointerPosition(TooltipSide.TOP, TooltipAlignment.END),
            )
          }
        },
      )
    }
  }
}
