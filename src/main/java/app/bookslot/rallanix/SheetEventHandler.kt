package app.bookslot.rallanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import actionsheet.SheetAction
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as h0_2

@OptIn(ExperimentalMaterial3Api::class)
private class SheetEventHandler(
    private val scope: CoroutineScope,
    private val actionFlow: h0_2,
) : (SheetAction) -> Unit {
    /**
     * The event value is ignored, so every sheet action launches the same call in scope.
     */
    override fun invoke(event: SheetAction) {
        scope.launch {
            scrollToTopCoroutine(actionFlow = actionFlow)
        }
    }
}
