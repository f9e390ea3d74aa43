/*
 * Wraps a MutableState<Rect> as a (Rect) -> Unit that overwrites the state with each Rect it
 * receives.
 */
package app.flippable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class RectStateSetterLambda(private val state: MutableState<Rect>) : Function1<Rect, Unit> {
    override fun invoke(value: Rect) {
        state.value = value
    }
}
