/*
 * Wraps a MutableState<Boolean> as a plain (Boolean) -> Unit that writes each value it receives
 * into the state.
 */
package app.flippable

import androidx.compose.runtime.MutableState

internal class BooleanStateSetterLambda(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
