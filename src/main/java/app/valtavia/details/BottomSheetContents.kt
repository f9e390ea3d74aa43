/*
 * Builds a visible bottom sheet config whose content is a refund-request alert with a linked
 * description and one close action, and passes the sheet's dismiss callback into that composable.
 */
package app.valtavia.details

import actionsheet.SheetAction
import actionsheet.showAlertContentWithLinks
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetConfig
import app.persistent.persistentListOf
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent

/**
 * Every action click just calls onDismiss; remembering the lambda keyed on onDismiss keeps it
 * stable across recompositions.
 */
@Composable
private fun RequestRefundBottomSheetContent(onDismiss: () -> Unit) {
    showAlertContentWithLinks(
        title = StringContent.Resources(R.string.pass_details_request_a_refund),
        linkText = StringContent.Resources(R.string.pass_details_request_a_refund_description),
        actions = persistentListOf(SheetAction.Companion.CloseAction),
        onActionClick = remember(onDismiss) { { _: SheetAction -> onDismiss() } },
    )
}

fun createSheetState(): BottomSheetConfig {
    return BottomSheetConfig(
        content = { onDismiss -> RequestRefundBottomSheetContent(onDismiss = onDismiss) },
        isVisible = true,
    )
}
