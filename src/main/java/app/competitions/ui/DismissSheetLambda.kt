/*
 * Sets the shared boolean state to true each time it runs.
 */
package app.competitions.ui

import androidx.compose.runtime.MutableState

class DismissSheetLambda(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
