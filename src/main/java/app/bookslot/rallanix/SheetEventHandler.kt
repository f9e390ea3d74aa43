/*
 * Turns every SheetAction into a coroutine launched in scope that calls scrollToTopCoroutine,
 * which shows the sheet. The event's value is ignored, and invoke returns before the show
 * completes.
 */
package app.bookslot.rallanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import actionsheet.SheetAction
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
private class SheetEventHandler(
    private val scope: CoroutineScope,
    private val actionFlow: SheetState,
) : (SheetAction) -> Unit {
    override fun invoke(event: SheetAction) {
        scope.launch {
            scrollToTopCoroutine(actionFlow = actionFlow)
        }
    }
}
