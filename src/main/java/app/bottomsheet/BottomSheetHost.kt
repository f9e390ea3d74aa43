/*
 * Pairs a Material modal sheet state with the composable drawn inside the sheet, defaulting to
 * empty content.
 */
package app.bottomsheet

import actionsheet.EmptyBottomSheetContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.delay
import androidx.compose.material.ModalBottomSheetState

internal class BottomSheetHost(
	internal val state: ModalBottomSheetState,
	internal val contents: @Composable (ColumnScope.() -> Unit) = { EmptyBottomSheetContent() },
) {
	// Short pause before showing the sheet
	suspend fun show() {
	    delay(100)
	    state.show()
	}

	// Returns a new host sharing the same sheet state, so swapping contents leaves this instance
	// unchanged.
	fun withContents(newContents: @Composable ColumnScope.() -> Unit) =
		BottomSheetHost(state, newContents)
}
