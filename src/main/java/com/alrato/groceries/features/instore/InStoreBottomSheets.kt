/*
 * Builds the bottom sheets used in the in-store shopping flow. Each public factory returns a
 * BottomSheetConfig that is already visible, and its content lambda receives the close callback
 * from the host. The factory passes that callback, together with any callbacks from the caller,
 * into a private composable. Each composable fills showAlertContent with a string-resource title
 * and subtitle, an ordered action list, and a click handler that only calls the close callback.
 * Any work beyond closing must therefore be carried inside the action objects themselves.
 */
package com.alrato.groceries.features.instore

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetConfig
import app.persistent.persistentListOf
import app.caldetia.instore.CaldeTiaButton
import actionsheet.showAlertContent
import actionsheet.SheetAction
import com.alrato.groceries.R as CommonR
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.ui.utils.StringContent

@Composable
private fun accountLockedContent(onDismiss: () -> Unit) {
    // AccountLocked is given onDismiss as well, so the sheet's single action and the shared click
    // handler both lead to the same close callback.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.account_locked_title),
        subtitle = StringContent.Resources(CommonR.string.scan_pay_go_account_locked_message),
        actions = persistentListOf(
            CaldeTiaButton.AccountLocked(onDismiss),
        ),
        onActionClick = { onDismiss() },
    )
}

@Composable
private fun allowLocationServicesContent(
    onAllowLocationServices: () -> Unit,
    onClose: () -> Unit,
) {
    // persistentListOf keeps insertion order, so the settings action stays ahead of cancel. Only
    // the settings action carries a callback.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.manage_in_store_mode_location_title),
        subtitle = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_enable_description),
        actions = persistentListOf(
            SheetAction.Companion.OpenSettings(onAllowLocationServices),
            SheetAction.Companion.CancelAction,
        ),
        onActionClick = { onClose() },
    )
}

/**
 * Same layout as the allow-location sheet, with disable-specific title and subtitle resources.
 */
@Composable
private fun disableLocationServicesContent(
    onManageLocationServices: () -> Unit,
    onClose: () -> Unit,
) {
    // CancelAction carries no callback here, so in this file its only effect is the onClose call
    // made by onActionClick.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_disable_title),
        subtitle = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_disable_description),
        actions = persistentListOf(
            SheetAction.Companion.OpenSettings(onManageLocationServices),
            SheetAction.Companion.CancelAction,
        ),
        onActionClick = { onClose() },
    )
}

@Composable
private fun genericErrorContent(onDismiss: () -> Unit) {
    // OkAction carries no callback, so closing the sheet is the only effect the caller sees from
    // this error sheet.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.error_dialog_request_failed_title),
        subtitle = StringContent.Resources(CommonR.string.error_dialog_request_failed_message),
        actions = persistentListOf(SheetAction.Companion.OkAction),
        onActionClick = { onDismiss() },
    )
}

@Composable
private fun networkErrorContent(onDismiss: () -> Unit) {
    // Works like the generic error sheet, but shows the no-network title and message resources.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.error_dialog_no_network_title),
        subtitle = StringContent.Resources(CommonR.string.error_dialog_no_network_message),
        actions = persistentListOf(SheetAction.Companion.OkAction),
        onActionClick = { onDismiss() },
    )
}

@Composable
private fun pendingRescanContent(onDismiss: () -> Unit) {
    // A single OK action, so no caller work is tied to this sheet beyond the close callback.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.spg_complete_shop_pending_rescan_dialog_title),
        subtitle = StringContent.Resources(CommonR.string.spg_complete_shop_pending_rescan_dialog_message),
        actions = persistentListOf(SheetAction.Companion.OkAction),
        onActionClick = { onDismiss() },
    )
}

@Composable
private fun startNewShopContent(
    onStartNewShop: () -> Unit,
    onClose: () -> Unit,
) {
    // onStartNewShop is wrapped in a new lambda rather than passed directly. StartNewShop is
    // listed first, so it comes ahead of CancelAction in the action order.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.scan_pay_go_start_new_shop_confirmation_dialog_title),
        subtitle = StringContent.Resources(CommonR.string.scan_pay_go_start_new_shop_confirmation_dialog_message),
        actions = persistentListOf(CaldeTiaButton.StartNewShop { onStartNewShop() }, SheetAction.Companion.CancelAction),
        onActionClick = { onClose() },
    )
}

@Composable
private fun unfinishedShopContent(
    activeShop: EnterCaldeTiaPermissionState.Granted.ActiveShop,
    onLoadActiveShop: (EnterCaldeTiaPermissionState.Granted.ActiveShop) -> Unit,
    onStartNewShop: (RestoreStatus.ActiveShop) -> Unit,
    onClose: () -> Unit,
) {
    // branchName from restoreStatus is the only stringArgs entry for the message resource. The
    // load action hands the whole ActiveShop back, while the new-shop action hands over only its
    // restoreStatus, which matches the two callback parameter types.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.scan_pay_go_active_shop_dialog_title),
        subtitle = StringContent.Resources(
            CommonR.string.scan_pay_go_active_shop_dialog_message,
            stringArgs = listOf(activeShop.restoreStatus.branchName),
        ),
        actions = persistentListOf(
            CaldeTiaButton.LoadActiveShop { onLoadActiveShop(activeShop) },
            CaldeTiaButton.StartNewShop { onStartNewShop(activeShop.restoreStatus) },
            SheetAction.Companion.CancelAction,
        ),
        onActionClick = { onClose() },
    )
}

@Composable
private fun waitingForPaymentContent(onDismiss: () -> Unit) {
    // The checkout-in-progress sheet only acknowledges and closes, with no callback of its own.
    showAlertContent(
        title = StringContent.Resources(CommonR.string.scan_pay_go_checkout_in_progress_dialog_title),
        subtitle = StringContent.Resources(CommonR.string.scan_pay_go_checkout_in_progress_dialog_message),
        actions = persistentListOf(SheetAction.Companion.OkAction),
        onActionClick = { onDismiss() },
    )
}

/**
 * Takes no caller callback, so the host's onClose is the only thing this sheet can invoke.
 */
fun accountLockedSheet() = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> accountLockedContent(onClose) },
)

fun networkErrorSheet() = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> networkErrorContent(onClose) },
)

/**
 * onOpenSettings becomes the settings action's callback, while the host's onClose is passed
 * separately and is used only by the click handler.
 */
fun allowLocationServicesSheet(onOpenSettings: () -> Unit) = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> allowLocationServicesContent(onOpenSettings, onClose) },
)

fun disableLocationServicesSheet(onOpenSettings: () -> Unit) = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> disableLocationServicesContent(onOpenSettings, onClose) },
)

fun genericErrorSheet() = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> genericErrorContent(onClose) },
)

fun pendingRescanSheet() = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> pendingRescanContent(onClose) },
)

fun waitingForPaymentSheet() = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> waitingForPaymentContent(onClose) },
)

/**
 * startNewShop becomes the confirm action's callback, and closing is left to the host's onClose.
 */
fun startNewShopSheet(startNewShop: () -> Unit) = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> startNewShopContent(startNewShop, onClose) },
)

/**
 * The three caller arguments are captured by the content lambda and forwarded unchanged, along
 * with the host's onClose, when the sheet content is composed.
 */
fun unfinishedShopSheet(
    activeShop: EnterCaldeTiaPermissionState.Granted.ActiveShop,
    onLoadActiveShop: (EnterCaldeTiaPermissionState.Granted.ActiveShop) -> Unit,
    onStartNewShop: (RestoreStatus.ActiveShop) -> Unit,
) = BottomSheetConfig(
    isVisible = true,
    content = { onClose -> unfinishedShopContent(activeShop, onLoadActiveShop, onStartNewShop, onClose) },
)
