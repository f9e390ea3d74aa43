/*
 * Calls onChange with the negation of the state value read at call time, so true is reported as
 * false.
 */
package app.flippable

import androidx.compose.runtime.State

internal class ToggleInvoker(
    private val onChange: (Boolean) -> Unit,
    private val state: State<Boolean>,
) : Function0<Unit> {
    override fun invoke() = onChange(!state.value)
}
