/*
 * Builds the bottom sheet that asks the user to turn on notifications, offering an open-settings
 * action and a cancel action under a fixed title and body. The composable assembles the two
 * actions and hands them to the shared alert content, and getOnAllowNotificationsSheetContent
 * wraps it in a BottomSheetConfig whose dismiss callback becomes the sheet's onClick.
 */
package actionsheet

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetConfig
import com.alrato.ui.utils.StringContent
import app.persistent.persistentListOf
import actionsheet.showAlertContent as AlertBottomSheetContent
import app.resources7.StringIds

@Composable
fun AllowNotificationsSheetContents(
    isCancellable: Boolean = false,
    openSettings: () -> Unit,
    onCancel: () -> Unit,
    onClick: () -> Unit

) {
    val title = StringContent.Resources(StringIds.allow_notifications_bottom_sheet_enable_title)
    val body = StringContent.Resources(StringIds.allow_notifications_bottom_sheet_enable_content)

    val openSettingsAction = SheetAction.Custom(
        StringIds.action_open_settings, openSettings
    )
    val cancelAction = SheetAction.Custom(
        StringIds.action_cancel, onCancel
    )

    // Any action tap is reported through onClick. The tapped action itself is discarded, so this
    // callback cannot tell open settings from cancel.
    AlertBottomSheetContent(
        title = title,
        subtitle = body,
        actions = persistentListOf(openSettingsAction, cancelAction),
        onActionClick = { _ -> onClick() }
    )
}

/**
 * The content lambda receives the sheet's dismiss callback and passes it on as onClick, so tapping
 * either action dismisses the sheet. The first BottomSheetConfig argument is fixed at true.
 */
fun getOnAllowNotificationsSheetContent(
    isCancellable: Boolean = false,
    openSettings: () -> Unit,
    onCancel: () -> Unit
): BottomSheetConfig =
    BottomSheetConfig(true,
        content = { onDismiss ->
            AllowNotificationsSheetContents(
                isCancellable = isCancellable,
                openSettings = openSettings,
                onCancel = onCancel,
                onClick = { onDismiss() })
        }
    )
