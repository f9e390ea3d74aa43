package app.toolbar

import androidx.compose.runtime.MutableState

/**
 * Moves a whole-pixel offset by float deltas, carrying the sub-pixel remainder to the next delta.
 */
class LifecycleState(private val offset: MutableState<Int>) {
    private var fractionalOffset = 0f

    fun applyDelta(delta: Float) {
        val total = fractionalOffset + delta
        val truncated = total.toInt()
        offset.value += truncated
        fractionalOffset = total - truncated
    }
}
