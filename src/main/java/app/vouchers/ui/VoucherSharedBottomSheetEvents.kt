/*
 * Shows a Scaffold and a modal BottomSheet, both driven by one BottomSheetConfig. Closing the
 * Scaffold reports a new BottomSheetConfig(false) through onBottomSheetUpdate, and the sheet
 * forwards its own content changes, show and dismiss events to the caller's callbacks.
 */
package app.vouchers.ui

import actionsheet.BottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetConfig
import scaffold.Scaffold

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VoucherSharedBottomSheetEvents(
    bottomSheetContentState: BottomSheetConfig,
    onBottomSheetUpdate: (BottomSheetConfig) -> Unit,
    onVisible: () -> Unit = {},
    bottomSheetGoneBlock: () -> Unit,
) {
    Scaffold(
        isVisible = bottomSheetContentState.isVisible,
        onClose = { onBottomSheetUpdate(BottomSheetConfig(false)) }
    )

    // The sheet is only composed while visible, so its remembered sheet state is dropped on hide
    // and created again, with the current skipPartiallyExpanded, each time it reappears.
    if (bottomSheetContentState.isVisible) {
        BottomSheet(
            sheetState = rememberModalBottomSheetState(bottomSheetContentState.skipPartiallyExpanded),
            contentState = bottomSheetContentState,
            onBottomSheetContentUpdated = onBottomSheetUpdate,
            onShow = onVisible,
            onDismiss = bottomSheetGoneBlock,
        )
    }
}
