// Stand-in for onebone compose-collapsing-toolbar (me.onebone:toolbar-compose, not served here): a scaffold that lays the toolbar above the body and collapses it (exit until collapsed) as the body scrolls.
package me.onebone.toolbar

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

enum class ScrollStrategy { ExitUntilCollapsed }

/** The toolbar's height, between the shortest and the tallest of its children. */
@Stable
class CollapsingToolbarState {
    // Only this is snapshot state; the bounds are set while measuring, where writing state would
    // stop the toolbar from being measured again when the height changes.
    private var rawHeight by mutableIntStateOf(Int.MAX_VALUE)

    var minHeight = 0
        private set
    var maxHeight = Int.MAX_VALUE
        private set

    val height: Int
        get() = rawHeight.coerceIn(minHeight, maxHeight)

    /** 1 when fully expanded, 0 when fully collapsed. */
    val progress: Float
        get() = if (maxHeight <= minHeight || maxHeight == Int.MAX_VALUE) 1f
        else ((height - minHeight).toFloat() / (maxHeight - minHeight)).coerceIn(0f, 1f)

    internal fun updateBounds(min: Int, max: Int) {
        minHeight = min
        maxHeight = max
    }

    /** Changes the height by delta within its bounds and returns the part used. */
    internal fun dispatchRawDelta(delta: Float): Float {
        val current = height
        val target = (current + delta.roundToInt()).coerceIn(minHeight, maxHeight)
        rawHeight = target
        return (target - current).toFloat()
    }

    suspend fun expand(duration: Int = 200) = animateTo(maxHeight, duration)

    suspend fun collapse(duration: Int = 200) = animateTo(minHeight, duration)

    private suspend fun animateTo(target: Int, duration: Int) {
        animate(height.toFloat(), target.toFloat(), animationSpec = tween(duration)) { value, _ ->
            rawHeight = value.roundToInt()
        }
    }
}

@Stable
class CollapsingToolbarScaffoldState(val toolbarState: CollapsingToolbarState)

@Composable
fun rememberCollapsingToolbarScaffoldState(
    toolbarState: CollapsingToolbarState = remember { CollapsingToolbarState() },
): CollapsingToolbarScaffoldState = remember(toolbarState) { CollapsingToolbarScaffoldState(toolbarState) }

/** Scope of the toolbar's children. */
class CollapsingToolbarScope internal constructor(private val state: CollapsingToolbarState) {
    /** Moves the child up by ratio of the distance the toolbar has collapsed. */
    fun Modifier.parallax(ratio: Float = 0.2f): Modifier = layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            val collapsed = if (state.maxHeight == Int.MAX_VALUE) 0 else state.maxHeight - state.height
            placeable.placeRelative(0, -(collapsed * ratio).roundToInt())
        }
    }
}

/** Scope of the body. */
object CollapsingToolbarScaffoldScope

@Composable
fun CollapsingToolbarScaffold(
    modifier: Modifier,
    state: CollapsingToolbarScaffoldState,
    scrollStrategy: ScrollStrategy,
    enabled: Boolean = true,
    toolbarModifier: Modifier = Modifier,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit,
) {
    val toolbarState = state.toolbarState
    // Exit until collapsed: scrolling up collapses the toolbar before the body scrolls; scrolling
    // down expands it only once the body is back at its top.
    val connection = remember(toolbarState, enabled) {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
                if (enabled && available.y < 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (enabled && available.y > 0) Offset(0f, toolbarState.dispatchRawDelta(available.y)) else Offset.Zero
        }
    }
    val toolbarScope = remember(toolbarState) { CollapsingToolbarScope(toolbarState) }
    Layout(
        content = {
            CollapsingToolbar(toolbarModifier, toolbarState) { toolbarScope.toolbar() }
            Box { CollapsingToolbarScaffoldScope.body() }
        },
        modifier = modifier.nestedScroll(connection),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val toolbarPlaceable = measurables[0].measure(loose)
        val bodyMax = if (constraints.hasBoundedHeight) (constraints.maxHeight - toolbarPlaceable.height).coerceAtLeast(0) else Constraints.Infinity
        val bodyPlaceable = measurables[1].measure(loose.copy(maxHeight = bodyMax))
        val width = maxOf(toolbarPlaceable.width, bodyPlaceable.width).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = (toolbarPlaceable.height + bodyPlaceable.height).coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            bodyPlaceable.placeRelative(0, toolbarPlaceable.height)
            toolbarPlaceable.placeRelative(0, 0)
        }
    }
}

/** Stacks the children at the top; its height runs from the shortest child (collapsed) to the tallest (expanded). */
@Composable
private fun CollapsingToolbar(modifier: Modifier, state: CollapsingToolbarState, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier.clipToBounds()) { measurables, constraints ->
        val placeables = measurables.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity))
        }
        state.updateBounds(placeables.minOfOrNull { it.height } ?: 0, placeables.maxOfOrNull { it.height } ?: 0)
        val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
        val height = state.height.coerceIn(constraints.minHeight, constraints.maxHeight)
        layout(width, height) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
