/*
 * Stores a chosen bottom sheet host as the current sheet state, then calls its show() in a
 * coroutine on the IO dispatcher.
 */
package myaccount

import androidx.compose.runtime.MutableState
import app.bottomsheet.BottomSheetHost
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ItemSelectedHandler(
    private val scope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val sheetState: MutableState<BottomSheetHost>,
) {
    fun onItemSelected(it: BottomSheetHost) {
        // The host is stored before launch, so sheetState already holds it when show() runs.
        sheetState.value = it
        scope.launch(dispatcherProvider.io()) { it.show() }
    }
}
