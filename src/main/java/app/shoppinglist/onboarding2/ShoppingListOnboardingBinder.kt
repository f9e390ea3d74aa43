/*
 * Works out where each of four onboarding tooltips should point on the shopping list screen and
 * publishes those points through one shared MutableStateFlow. bind ties three anchors to recycler
 * view children as they attach and one to the search button, and it also records the tooltip
 * container's position. Each anchor is measured at once if its view already has valid layout;
 * otherwise a one-shot layout listener measures it after the next pass. All points come from
 * getGlobalVisibleRect, so the anchors and the container offset share the same screen coordinates.
 */
package app.shoppinglist.onboarding2

import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.persistent.toPersistentVector
import app.shoppinglist.binding.ShoppingListFragmentBinding
import app.snackbar.helpers.observeChildAttach
import app.onboarding5.OnboardingStepHost
import com.alrato.shoppinglist.R.dimen as DimensionResources
import app.shoppinglist.viewholder.OnboardingStepViewHolder
import app.shoppinglist.viewholder.OnboardingViewHolder
import tooltip.PointerPosition
import tooltip.StepAnchorState
import tooltip.StepAnchorStep
import tooltip.TooltipAlignment
import tooltip.TooltipSide
import rentaVo.setStepAnchorPoint

@Suppress("TooManyFunctions")
internal class ShoppingListOnboardingBinder : OnboardingStepHost<ShoppingListFragmentBinding>() {

    /**
     * Four empty slots indexed 0 to 3. Each attach method and each anchor listener class writes
     * exactly one slot of this same flow.
     */
    val state = MutableStateFlow(
        StepAnchorState(
            steps = List(4) { StepAnchorStep.create() }.toPersistentVector()
        )
    )

    private fun attachTopRightTooltip(recyclerView: RecyclerView) {
        // The lambda returns false for holders of any other type and true once the anchor has been
        // measured or scheduled. The integer is passed straight through to observeChildAttach.
        recyclerView.observeChildAttach(0) { holder ->
            if (holder !is OnboardingStepViewHolder) return@observeChildAttach false
            val view = holder.stepAnchorView()
            // Step 2 points inside the top-right corner. With a rect right of 1000, a top of 200
            // and margins of 16px and 48px, the point is (984, 248). TopRightAnchorListener
            // repeats this math.
            fun setAnchor(v: View) {
                val rightMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_medium)
                val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_large)
                val location = Rect().also { v.getGlobalVisibleRect(it) }
                state.setStepAnchorPoint(
                    step = 2,
                    point = IntOffset(location.right - rightMarginPx, location.top + topMarginPx),
                    position = PointerPosition(
                        side = TooltipSide.TOP,
                        alignment = TooltipAlignment.END
                    )
                )
            }
            // A view that is laid out and has no pending layout request has current bounds. Any
            // other view could report a stale or empty rect, so measuring waits for its next
            // layout.
            if (view.isLaidOut && !view.isLayoutRequested)  setAnchor(view) else
                view.addOnLayoutChangeListener(TopRightAnchorListener(this))
            true
        }
    }
    private fun attachBottomLeftTooltip(recyclerView: RecyclerView) {
        recyclerView.observeChildAttach(1) { holder ->
            if (holder !is OnboardingViewHolder) return@observeChildAttach false
            val view = holder.anchorView()
            // Step 1 uses left 40, bottom 300 and margins of 8px and 4px, which gives (48, 296).
            // BottomLeftAnchorListener repeats this math.
            fun setAnchor(v: View) {
                val startMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_x_small)
                val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xx_small)
                val location = Rect().also { v.getGlobalVisibleRect(it) }
                state.setStepAnchorPoint(
                    step = 1,
                    point = IntOffset(location.left + startMarginPx, location.bottom - topMarginPx),
                    position = PointerPosition(
                        side = TooltipSide.TOP,
                        alignment = TooltipAlignment.END
                    )
                )
            }
            if (view.isLaidOut && !view.isLayoutRequested)  setAnchor(view) else
                view.addOnLayoutChangeListener(BottomLeftAnchorListener(this))
            true
        }
    }
    private fun attachTopLeftTooltip(recyclerView: RecyclerView) {
        recyclerView.observeChildAttach(2) { holder ->
            if (holder !is OnboardingViewHolder) return@observeChildAttach false
            val view = holder.anchorView()
            // The same margin applies on both axes, so left 40 and top 100 with a 2px margin give
            // (42, 102). TopLeftAnchorListener repeats this math.
            fun setAnchor(v: View) {
                val startMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_small)
                val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xxx_small)
                val location = Rect().also { v.getGlobalVisibleRect(it) }
                state.setStepAnchorPoint(
                    step = 0,
                    point = IntOffset(location.left + startMarginPx, location.top + topMarginPx),
                    position = PointerPosition(
                        side = TooltipSide.TOP,
                        alignment = TooltipAlignment.END
                    )
                )
            }
            if (view.isLaidOut && !view.isLayoutRequested)  setAnchor(view) else
                view.addOnLayoutChangeListener(TopLeftAnchorListener(this))
            true
        }
    }
    private fun attachSearchButtonTooltip(binding: ShoppingListFragmentBinding) {
        val searchButton = binding.shoppingListFragmentSearchButton
        fun setAnchor(v: View) {
            val rightMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_large)
            val topMarginPx = v.resources.getDimensionPixelSize(DimensionResources.margin_xx_small)
            val location = Rect().also { v.getGlobalVisibleRect(it) }
            // Subtracting from top places step 3 slightly above the button, and only this step
            // uses TooltipSide.BOTTOM. With right 1000, top 100 and margins of 24px and 4px, the
            // point is (976, 96).
            state.setStepAnchorPoint(
                step = 3,
                point = IntOffset(location.right - rightMarginPx, location.top - topMarginPx),
                position = PointerPosition(side = TooltipSide.BOTTOM, alignment = TooltipAlignment.END)
            )
        }
        if (searchButton.isLaidOut && !searchButton.isLayoutRequested) {
            setAnchor(searchButton)
        } else {
            searchButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener before measuring keeps it one-shot.
                    v.removeOnLayoutChangeListener(this)
                    setAnchor(v)
                }
            })
        }
    }
    private fun alignTooltipView(onboardingRootView: View) {
        fun alignToView(v: View) {
            val location = Rect().also { v.getGlobalVisibleRect(it) }
            // Only the container's top-left is stored, and the step anchors are left untouched.
            state.update { it.copy(containerTopOnScreenPx = IntOffset(location.left, location.top)) }
        }
        if (onboardingRootView.isLaidOut && !onboardingRootView.isLayoutRequested) {
            alignToView(onboardingRootView)
        } else {
            onboardingRootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    alignToView(v)
                }
            })
        }
    }

    /**
     * The three recycler anchors are set only when matching children attach, while the search
     * button and container may be measured immediately.
     */
    fun bind(binding: ShoppingListFragmentBinding) {
        attachTopLeftTooltip(binding.shoppingListFragmentRecyclerView)
        attachBottomLeftTooltip(binding.shoppingListFragmentRecyclerView)
        attachTopRightTooltip(binding.shoppingListFragmentRecyclerView)
        attachSearchButtonTooltip(binding)
        alignTooltipView(binding.shoppingListOnboardingTooltipView)
    }

    fun unbind(binding: ShoppingListFragmentBinding) {
        // This removes every child-attach listener on the recycler view, not only those added in
        // bind.
        binding.shoppingListFragmentRecyclerView.clearOnChildAttachStateChangeListeners()
    }

}
