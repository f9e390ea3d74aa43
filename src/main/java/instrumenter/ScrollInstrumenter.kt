package instrumenter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/**
 * Scroll modifiers that the analytics instrumentation puts in place of the plain ones: each applies
 * the same scroll behaviour to the given modifier.
 */
object ScrollInstrumenter {

    /**
     * A null fling behaviour keeps the default fling of verticalScroll.
     */
    @JvmStatic
    fun verticalScroll(
        modifier: Modifier,
        state: ScrollState,
        enabled: Boolean,
        flingBehavior: FlingBehavior?,
        reverseScrolling: Boolean,
    ): Modifier = modifier.verticalScroll(state, enabled, flingBehavior, reverseScrolling)
}
