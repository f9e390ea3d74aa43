package com.alrato.groceries.features.instore

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetConfig
import kotlinx.collections.immutable.persistentSetOf
import app.caldetia.instore.CaldeTiaButton
import actionsheet.AlertBottomSheetContent
import actionsheet.SheetAction
import com.alrato.groceries.R as CommonR
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.ui.utils.StringContent

@Composable
private fun accountLockedContent(onDismiss: () -> Unit) {
    // The lock button gets the same onDismiss as the dismiss path, so pressing it and dismissing
    // the sheet run one handler.
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.account_locked_title),
        descriptionText = StringContent.Resources(CommonR.string.scan_pay_go_account_locked_message),
        actionSet = persistentSetOf(
            CaldeTiaButton.AccountLocked(onDismiss),
        ),
        dismissSheet = { onDismiss() },
    )
}

@Composable
private fun allowLocationServicesContent(
    onAllowLocationServices: () -> Unit,
    onClose: () -> Unit,
) {
    // persistentSetOf keeps insertion order, so the settings action stays ahead of cancel. Only
    // the settings action carries a callback.
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.manage_in_store_mode_location_title),
        descriptionText = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_enable_description),
        actionSet = persistentSetOf(
            SheetAction.Actions.OpenSettingsAction(onAllowLocationServices),
            SheetAction.Actions.CancelAction,
        ),
        dismissSheet = { onClose() },
    )
}

@Composable
private fun disableLocationServicesContent(
    onManageLocationServices: () -> Unit,
    onClose: () -> Unit,
) {
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_disable_title),
        descriptionText = StringContent.Resources(CommonR.string.manage_in_store_mode_bottom_sheet_disable_description),
        actionSet = persistentSetOf(
            SheetAction.Actions.OpenSettingsAction(onManageLocationServices),
            SheetAction.Actions.CancelAction,
        ),
        dismissSheet = { onClose() },
    )
}

@Composable
private fun genericErrorContent(onDismiss: () -> Unit) {
    // OkAction carries no callback, so this sheet reports closing only through onDismiss.
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.error_dialog_request_failed_title),
        descriptionText = StringContent.Resources(CommonR.string.error_dialog_request_failed_message),
        actionSet = persistentSetOf(SheetAction.Actions.OkAction),
        dismissSheet = { onDismiss() },
    )
}

@Composable
private fun networkErrorContent(onDismiss: () -> Unit) {
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.error_dialog_no_network_title),
        descriptionText = StringContent.Resources(CommonR.string.error_dialog_no_network_message),
        actionSet = persistentSetOf(SheetAction.Actions.OkAction),
        dismissSheet = { onDismiss() },
    )
}

@Composable
private fun pendingRescanContent(onDismiss: () -> Unit) {
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.spg_complete_shop_pending_rescan_dialog_title),
        descriptionText = StringContent.Resources(CommonR.string.spg_complete_shop_pending_rescan_dialog_message),
        actionSet = persistentSetOf(SheetAction.Actions.OkAction),
        dismissSheet = { onDismiss() },
    )
}

@Composable
private fun startNewShopContent(
    onStartNewShop: () -> Unit,
    onClose: () -> Unit,
) {
    // onStartNewShop is wrapped in a lambda, and onClose is not called from the button.
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.scan_pay_go_start_new_shop_confirmation_dialog_title),
        descriptionText = StringContent.Resources(CommonR.string.scan_pay_go_start_new_shop_confirmation_dialog_message),
        actionSet = persistentSetOf(CaldeTiaButton.StartNewShopButton { onStartNewShop() }, SheetAction.Actions.CancelAction),
        dismissSheet = { onClose() },
    )
}

/**
 * Offers resuming or replacing an unfinished shop. Neither button calls onClose here, so closing
 * is left to the callbacks or the dismiss path.
 */
@Composable
private fun unfinishedShopContent(
    activeShop: EnterCaldeTiaPermissionState.Granted.ActiveShop,
    onLoadActiveShop: (EnterCaldeTiaPermissionState.Granted.ActiveShop) -> Unit,
    onStartNewShop: (RestoreStatus.ActiveShop) -> Unit,
    onClose: () -> Unit,
) {
    // The branch name fills the message's format argument. Loading receives the whole active shop,
    // while starting a new shop receives only its restore status, so the two callbacks take
    // different types.
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.scan_pay_go_active_shop_dialog_title),
        descriptionText = StringContent.Resources(
            CommonR.string.scan_pay_go_active_shop_dialog_message,
            args = listOf(activeShop.restoreStatus.branchName),
        ),
        actionSet = persistentSetOf(
            CaldeTiaButton.LoadActiveShopButton { onLoadActiveShop(activeShop) },
            CaldeTiaButton.StartNewShopButton { onStartNewShop(activeShop.restoreStatus) },
            SheetAction.Actions.CancelAction,
        ),
        dismissSheet = { onClose() },
    )
}

@Composable
private fun waitingForPaymentContent(onDismiss: () -> Unit) {
    AlertBottomSheetContent(
        titleText = StringContent.Resources(CommonR.string.scan_pay_go_checkout_in_progress_dialog_title),
        descriptionText = StringContent.Resources(CommonR.string.scan_pay_go_checkout_in_progress_dialog_message),
        actionSet = persistentSetOf(SheetAction.Actions.OkAction),
        dismissSheet = { onDismiss() },
    )
}

/**
 * Every factory builds a config that is visible from the start. The content lambda receives the
 * close callback and passes it on as the sheet's dismiss action.
 */
fun accountLockedSheet() = BottomSheetConfig(
    visible = true,
    content = { onClose -> accountLockedContent(onClose) },
)

fun networkErrorSheet() = BottomSheetConfig(
    visible = true,
    content = { onClose -> networkErrorContent(onClose) },
)

/**
 * onOpenSettings is wired only to the settings action. Closing goes through the config's onClose.
 */
fun allowLocationServicesSheet(onOpenSettings: () -> Unit) = BottomSheetConfig(
    visible = true,
    content = { onClose -> allowLocationServicesContent(onOpenSettings, onClose) },
)

fun disableLocationServicesSheet(onOpenSettings: () -> Unit) = BottomSheetConfig(
    visible = true,
    content = { onClose -> disableLocationServicesContent(onOpenSettings, onClose) },
)

fun genericErrorSheet() = BottomSheetConfig(
    visible = true,
    content = { onClose -> genericErrorContent(onClose) },
)

fun pendingRescanSheet() = BottomSheetConfig(
    visible = true,
    content = { onClose -> pendingRescanContent(onClose) },
)

fun waitingForPaymentSheet() = BottomSheetConfig(
    visible = true,
    content = { onClose -> waitingForPaymentContent(onClose) },
)

fun startNewShopSheet(startNewShop: () -> Unit) = BottomSheetConfig(
    visible = true,
    content = { onClose -> startNewShopContent(startNewShop, onClose) },
)

/**
 * onClose comes from the config's content lambda and is wired only to dismissal. The caller's two
 * callbacks are passed through unchanged.
 */
fun unfinishedShopSheet(
    activeShop: EnterCaldeTiaPermissionState.Granted.ActiveShop,
    onLoadActiveShop: (EnterCaldeTiaPermissionState.Granted.ActiveShop) -> Unit,
    onStartNewShop: (RestoreStatus.ActiveShop) -> Unit,
) = BottomSheetConfig(
    visible = true,
    content = { onClose -> unfinishedShopContent(activeShop, onLoadActiveShop, onStartNewShop, onClose) },
)
