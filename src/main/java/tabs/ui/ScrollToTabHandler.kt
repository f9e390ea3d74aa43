/*
 * Scrolls a horizontal tab row so the selected tab is centred. Callers pass the current tab
 * positions and selection to scrollToTab, which acts only when the index changes. It computes a
 * clamped target offset and animates the scroll in the supplied coroutine scope.
 */
package tabs.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.material.TabPosition
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTabHandler(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Null until the first call. Repeated calls with the same index do nothing, even if that index
     * was out of range.
     */
    private var lastSelectedTab: Int? = null

    // Offset that centres this tab in the visible area, clamped to the scrollable range.
    private fun TabPosition.computeScrollOffset(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
    ): Int {
        with(density) {
            // The list is non-empty here because scrollToTab found the selected tab in it.
            val totalWidth = tabPositions.last().right.roundToPx() + edgeOffset
            // The viewport width is inferred as the content width minus the maximum scroll.
            val visibleWidth = totalWidth - scrollState.maxValue
            val targetByLeft = left.roundToPx()
            // For example, with visibleWidth 400 and a tab at left 600 with width 100, the result
            // is 600 - (200 - 50) = 450. The viewport then spans 450 to 850, and its centre of 650
            // matches the tab's centre.
            val targetByCentering = targetByLeft - (visibleWidth / 2 - width.roundToPx() / 2)
            // The upper bound equals scrollState.maxValue, and coerceAtLeast(0) keeps the range
            // valid.
            return targetByCentering.coerceIn(0, (totalWidth - visibleWidth).coerceAtLeast(0))
        }
    }

    fun scrollToTab(
        density: Density,
        edgeOffset: Int,
        tabPositions: List<TabPosition>,
        selectedTab: Int,
    ) {
        if (lastSelectedTab != selectedTab) {
            lastSelectedTab = selectedTab
            tabPositions.getOrNull(selectedTab)?.let {
                val to = it.computeScrollOffset(density, edgeOffset, tabPositions)

                // No animation is launched when the row is already at the target.
                if (scrollState.value != to) {
                    coroutineScope.launch {
                        scrollState.animateScrollTo(to, tabAnimationSpec())
                    }
                }
            }
        }
    }
}

/**
 * The scroll to a newly selected tab: a 250 ms ease in and out.
 */
private fun tabAnimationSpec(): AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)
