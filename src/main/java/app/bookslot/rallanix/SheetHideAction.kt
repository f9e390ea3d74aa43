/*
 * A no-argument callback that hides the given sheet by launching its suspending hide() in scope,
 * so callers outside a coroutine can trigger it.
 */
package app.bookslot.rallanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetFlow: SheetState,
) : () -> Unit {
    /**
     * Returns at once, and sheetFlow.hide() runs later in scope.
     */
    override fun invoke() {
        // If scope is already cancelled, the launched coroutine never runs, so hide() is not
        // called.
        scope.launch {
            sheetFlow.hide()
        }
    }
}
