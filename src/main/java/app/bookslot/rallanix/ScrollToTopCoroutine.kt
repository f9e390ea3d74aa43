package app.bookslot.rallanix

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends until actionFlow.show() returns, so it must be called from a coroutine.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun scrollToTopCoroutine(actionFlow: SheetState) {
    actionFlow.show()
}
