/*
 * Splits vertical nested-scroll deltas between a shared offsetY value and a ToolbarState. Before
 * the child scrolls, positive deltas go to offsetY and negative ones go to the toolbar first.
 * After the child scrolls, leftover positive deltas and positive fling velocity go to the toolbar.
 */
package app.toolbar

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class ToolbarNestedScrollConnection(
    private val offsetY: MutableState<Int>,
    private val toolbarState: ToolbarState,
    private val flingBehavior: FlingBehavior,
) : NestedScrollConnection {

    private val offsetAdjuster = LifecycleState(offsetY)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val deltaY = available.y
        return when {
            deltaY > 0f -> {
                // Caps the downward delta at -offsetY; e.g. offsetY -30 and deltaY 50 give delta
                // 30.
                val delta = deltaY.coerceAtMost(-offsetY.value.toFloat())
                offsetAdjuster.applyDelta(delta)
                Offset(0f, delta)
            }
            else -> {
                // Collapse the toolbar first, then move the remaining delta into offsetY
                val consumedByToolbar = toolbarState.dispatchRawDelta(deltaY)
                val remaining = deltaY - consumedByToolbar
                // The lower bound is -(toolbar offset + offsetY); e.g. deltaY -50 with the toolbar
                // taking -20 leaves -30, which is kept unless it passes that bound.
                val adjusted = remaining.coerceAtLeast(-toolbarState.offset.toFloat() - offsetY.value.toFloat())
                offsetAdjuster.applyDelta(adjusted)
                Offset(0f, adjusted + consumedByToolbar)
            }
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val deltaY = available.y
        return when {
            deltaY > 0f -> {
                // dispatchRawDelta returns the part the toolbar used after clamping, so this is
                // the consumed amount despite its name.
                val remaining = toolbarState.dispatchRawDelta(deltaY)
                Offset(0f, remaining)
            }
            else -> Offset(0f, 0f)
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocity = available.y
        // Only positive velocity flings the toolbar; otherwise all of it stays remaining and zero
        // is reported consumed.
        val remaining = if (velocity > 0f) {
            toolbarState.fling(flingBehavior, velocity)
        } else {
            velocity
        }
        return Velocity(0f, available.y - remaining)
    }
}
