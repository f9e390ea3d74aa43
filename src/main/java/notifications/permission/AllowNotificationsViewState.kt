/*
 * Screen state; both the permission and the settings sheet start off false.
 */
package notifications.permission

data class AllowNotificationsViewState(
    val hasPermission: Boolean = false,
    val showSettingsBottomSheet: Boolean = false
)
