package app.solvevan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import bookslot.BookedSlotViewModel

/**
 * The amend banner shown at the bottom of a service screen while an order is being amended. It
 * reads the widget state of the screen's booked slot view model (the one the activity holds in its
 * own view model store, found through [composeView]), and shows the banner only while that state
 * is visible. A click on the banner runs [onClick].
 */
@Composable
internal fun MelbeLioSheetContent(composeView: ComposeView, onClick: () -> Unit) {
    val bookSlotView: BookSlotView = remember(composeView) {
        ViewModelProvider(checkNotNull(composeView.findViewTreeViewModelStoreOwner()))[BookedSlotViewModel::class.java]
    }
    val state by bookSlotView.observeBookingState().collectAsStateWithLifecycle()
    if (state.isVisible) {
        MelbeLioBanner(state.cutOffDate, onClick)
    }
}
