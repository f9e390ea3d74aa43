/*
 * Shows the notifications permission prompt, optionally as a bottom sheet, or hides it.
 */
package landing

sealed interface NotificationsPermissionAction {
    data class DisplayNotificationsPermissionPrompt(val showBottomSheet: Boolean) : NotificationsPermissionAction
    object HidePermissionPrompt : NotificationsPermissionAction
}
