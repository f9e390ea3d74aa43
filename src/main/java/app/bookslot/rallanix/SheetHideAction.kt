package app.bookslot.rallanix

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q0.h0_2

private class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetFlow: h0_2,
) : () -> Unit {
    /**
     * Returns at once, and sheetFlow.o() runs later in scope.
     */
    override fun invoke() {
        scope.launch {
            sheetFlow.o()
        }
    }
}
