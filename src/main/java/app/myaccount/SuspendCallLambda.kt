package app.myaccount

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState as h0_2

/**
 * Can only be invoked from a coroutine, and it only calls j() on state.
 */
internal class SuspendCallLambda(private val state: h0_2) {
    suspend operator fun CoroutineScope.invoke() {
        state.show()
    }
}
