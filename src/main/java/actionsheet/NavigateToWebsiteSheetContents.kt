/*
 * Offers a choice between continuing to a website and cancelling, as an alert-style bottom sheet.
 * getOnExternalUrlClickBottomSheetContent wraps NavigateToWebsiteSheetContents in a visible
 * BottomSheetConfig. NavigateToWebsiteSheetContents passes the title, the message and both actions
 * to showAlertContent.
 */
package actionsheet

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetConfig
import app.persistent.persistentSetOf
import app.resources7.StringIds
import com.alrato.ui.utils.StringContent

@Composable
fun NavigateToWebsiteSheetContents(
    dismissible: Boolean = false,
    navigateToWebsite: () -> Unit,
    titleRes: Int = StringIds.dialog_content_only_available_on_website_title,
    messageRes: Int = StringIds.dialog_content_only_available_on_website_message,
    onClick: (SheetAction) -> Unit
) {
    showAlertContent(
        title = StringContent.Resources(titleRes),
        subtitle = StringContent.Resources(messageRes),
        actions = persistentSetOf(
            SheetAction.Companion.Continue(navigateToWebsite),
            SheetAction.Companion.CancelAction
        ),
        onActionClick = onClick
    )
}

fun getOnExternalUrlClickBottomSheetContent(
    dismissible: Boolean = false,
    titleRes: Int = StringIds.dialog_content_only_available_on_website_title,
    messageRes: Int = StringIds.dialog_content_only_available_on_website_message,
    navigateToWebsite: () -> Unit,
    onClick: ((SheetAction) -> Unit)? = null
) = BottomSheetConfig(isVisible = true) { onDismiss ->
    NavigateToWebsiteSheetContents(
        dismissible = dismissible,
        navigateToWebsite = navigateToWebsite,
        titleRes = titleRes,
        messageRes = messageRes
    ) { action ->
        onClick?.invoke(action)
        // Every action click closes the sheet after the caller's callback runs, even when onClick
        // is null.
        onDismiss()
    }
}
