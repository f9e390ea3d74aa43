package app.valtavia.details

import actionsheet.SheetAction
import actionsheet.showAlertContentWithLinks
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetConfig
import app.persistent.persistentSetOf
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

@Composable
private fun RequestRefundBottomSheetContent(onDismiss: () -> Unit) {
    showAlertContentWithLinks(
        title = StringContent.Resources(R.string.pass_details_request_a_refund),
        description = StringContent.Resources(R.string.pass_details_request_a_refund_description),
        sheetActions = persistentSetOf(SheetAction.Actions.CloseAction),
        onDismiss = remember(onDismiss) { { _: SheetAction -> onDismiss() } },
    )
}

/**
 * The sheet starts visible, and its content gets the host's dismiss callback.
 */
fun createSheetState(): BottomSheetConfig {
    return BottomSheetConfig(
        content = { onDismiss -> RequestRefundBottomSheetContent(onDismiss = onDismiss) },
        visible = true,
    )
}
