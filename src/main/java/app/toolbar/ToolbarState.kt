/*
 * Keeps a toolbar offset in whole pixels between minOffset and maxOffset and exposes it as a
 * ScrollableState. Raw deltas, animations and flings all pass through the private scrollableState
 * lambda, which clamps each delta and carries sub-pixel remainders in fractionalOffset. The update
 * methods move the bounds and pull offset back inside them.
 */
package app.toolbar

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.ranges.coerceIn

class ToolbarState(initial: Int = Int.MAX_VALUE) : ScrollableState {
    var offset by mutableStateOf(initial)
        private set

    var maxOffset by mutableStateOf(Int.MAX_VALUE)
        private set

    var minOffset by mutableStateOf(0)
        private set

    /**
     * Gives offset's position between the bounds from 0 to 1; e.g. min 0, max 200 and offset 50
     * give 0.25, and equal bounds give 0 instead of dividing by zero.
     */
    val scrollFraction: Float
        get() = if (maxOffset != minOffset) ((offset - minOffset) / (maxOffset - minOffset).toFloat()).coerceIn(0f, 1f) else 0f

    // Sub-pixel remainder carried over between deltas, since offset is whole pixels
    private var fractionalOffset = 0f

    private val scrollableState = ScrollableState { delta ->
        val constrainedDelta = if (delta < 0f) {
            // Clamps the delta so offset cannot pass either bound; e.g. offset 100, minOffset 80
            // and delta -50 give -20.
            max(minOffset.toFloat() - offset, delta)
        } else {
            min(maxOffset.toFloat() - offset, delta)
        }
        // Adds the carried fraction before truncating; e.g. fraction 0.4 and delta 0.8 give 1.2,
        // so offset grows by 1 and 0.2 is kept.
        val total = fractionalOffset + constrainedDelta
        val truncated = total.toInt()
        val usedDelta = if (abs(total) > 0f) {
            offset += truncated
            fractionalOffset = total - truncated
            constrainedDelta
        } else {
            constrainedDelta
        }
        usedDelta
    }

    suspend fun animateToMinimum(
        duration: Int = 200
    ) {
        val animation: AnimationState<Float, AnimationVector1D> = AnimationState(offset.toFloat())
        scroll {
            var previousValue: Float = animation.value
            animation.animateTo(
                targetValue = minOffset.toFloat(),
                animationSpec = tween(duration),
            ) {
                // Sends only the change since the last frame through scrollBy, so each step is
                // clamped like a drag.
                val delta: Float = value - previousValue
                scrollBy(delta)
                previousValue = value
            }
        }
    }

    suspend fun animateToMaximum(
        duration: Int = 200
    ) {
        val animation: AnimationState<Float, AnimationVector1D> = AnimationState(offset.toFloat())
        scroll {
            var previousValue = animation.value
            animation.animateTo(
                targetValue = maxOffset.toFloat(),
                animationSpec = tween(duration),
            ) {
                val delta: Float = value - previousValue
                scrollBy(delta)
                previousValue = value
            }
        }
    }

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) = scrollableState.scroll(scrollPriority, block)

    override val isScrollInProgress: Boolean get() = scrollableState.isScrollInProgress

    suspend fun fling(
        flingBehavior: FlingBehavior,
        velocity: Float,
    ): Float {
        var remaining = velocity
        scroll {
            with(flingBehavior) {
                // performFling returns the velocity it did not consume, and that leftover goes
                // back to the caller.
                remaining = performFling(remaining)
            }
        }
        return remaining
    }

    fun updateMaxOffset(value: Int) {
        maxOffset = value
        // Pulls offset down into the new bound; e.g. the default initial offset of Int.MAX_VALUE
        // becomes 200 after updateMaxOffset(200).
        if (value < offset) offset = value
    }

    fun updateMinOffset(value: Int) {
        minOffset = value
        if (offset < value) offset = value
    }
}
