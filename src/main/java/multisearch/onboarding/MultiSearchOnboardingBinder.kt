/*
 * Works out screen positions for a single-step onboarding tooltip on the search results screen and
 * publishes them through a StateFlow. bind registers two layout listeners. One records the compose
 * overlay's global top-left as the container origin. The other anchors step 0 near the bottom-left
 * of the terms list once that list has a non-empty visible rect. Each listener detaches itself
 * after it applies its update. unbind removes listeners from the list so the binding can be
 * released or bound again.
 */
package multisearch.onboarding

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.IntOffset
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchResultsFragmentBinding
import app.onboarding5.OnboardingStepHost
import app.persistent.toPersistentVector
import com.alrato.groceries.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import rentaVo.setStepAnchorPoint
import tooltip.PointerPosition
import tooltip.StepAnchorState
import tooltip.StepAnchorStep
import tooltip.TooltipAlignment
import tooltip.TooltipSide

class MultiSearchOnboardingBinder : OnboardingStepHost<SearchResultsFragmentBinding>() {

    /**
     * Starts with one step from StepAnchorStep.create(), and step 0 is the only index this class
     * anchors. The overlay origin and the anchor point come from separate listeners, so collectors
     * may see them arrive in either order.
     */
    val state = MutableStateFlow(
        StepAnchorState(
            steps = listOf(StepAnchorStep.create()).toPersistentVector(),
        )
    )

    /**
     * Kept so that a list listener still waiting can be removed in unbind or replaced by the next
     * bind. It stays referenced after it fires until unbind clears it, and removing it again then
     * is harmless.
     */
    private var recyclerLayoutListener: View.OnLayoutChangeListener? = null

    fun unbind(binding: SearchResultsFragmentBinding) {
        // Clears every child attach-state listener on the list, whoever added it.
        binding.multisearchTermsRecyclerView.clearOnChildAttachStateChangeListeners()
        recyclerLayoutListener?.let { binding.multisearchTermsRecyclerView.removeOnLayoutChangeListener(it) }
        recyclerLayoutListener = null
    }

    fun bind(binding: SearchResultsFragmentBinding) {
        binding.multisearchTermsRecyclerView.observeRecyclerLayout()
        binding.multiSearchOnboardingComposeView.updateOverlayPosition()
    }

    private fun View.updateOverlayPosition() {
        // When the view is laid out with no layout pending, its position is read at once.
        // Otherwise a one-shot listener reads it after the next layout. getGlobalVisibleRect gives
        // the visible part in window coordinates, so a partly clipped view reports its clipped
        // top-left.
        if (isLaidOut && !isLayoutRequested) {
            val rect = Rect()
            getGlobalVisibleRect(rect)
            state.update {
                it.copy(containerTopOnScreenPx = IntOffset(rect.left, rect.top))
            }
        } else {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removes itself first so later layout passes do not keep rewriting the
                        // origin.
                        view.removeOnLayoutChangeListener(this)
                        val rect = Rect()
                        view.getGlobalVisibleRect(rect)
                        state.update {
                            it.copy(containerTopOnScreenPx = IntOffset(x = rect.left, y = rect.top))
                        }
                    }
                },
            )
        }
    }

    // anchors the first step just below the list once it has a visible area
    private fun RecyclerView.observeRecyclerLayout() {
        // Drops any listener left by an earlier bind so two anchor listeners never run together.
        recyclerLayoutListener?.let { removeOnLayoutChangeListener(it) }
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                    oldRight: Int, oldBottom: Int
                ) {
                    val rect = Rect()
                    v?.getGlobalVisibleRect(rect)

                    // wait until the visible rect is no longer empty
                    if (rect.left + rect.top + rect.right + rect.bottom > 0) {
                        val columnMargin = resources.getDimensionPixelSize(R.dimen.multi_search_onboarding_horizontal_margin)
                        val bottomPadding = resources.getDimensionPixelSize(R.dimen.margin_x_small)

                        // With a visible rect of left 0 and bottom 800, a 16 px margin and 8 px
                        // padding, the anchor is (16, 792). The pointer sits on the tooltip's top
                        // side, aligned to start.
                        state.setStepAnchorPoint(
                            step = 0,
                            point = IntOffset(
                                x = rect.left + columnMargin,
                                y = rect.bottom - bottomPadding,
                            ),
                            position = PointerPosition(
                                alignment = TooltipAlignment.START,
                                side = TooltipSide.TOP
                            )
                        )
                        // Detaching makes the anchor a one-time measurement, so later layout
                        // changes of the list do not move it.
                        removeOnLayoutChangeListener(this)
                    }
                }
            }.also { recyclerLayoutListener = it },
        )
    }
}
