/*
 * A suspending call, run with a coroutine scope as receiver, that shows the given modal bottom
 * sheet.
 */
package app.myaccount

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

internal class SuspendCallLambda(private val state: ModalBottomSheetState) {
    suspend operator fun CoroutineScope.invoke() {
        state.show()
    }
}
