/*
 * Closed set of user events from the notification-permission screen; two events carry a flag for a
 * bottom sheet or the permission toggle.
 */
package notifications.permission

sealed interface AllowNotificationsEvent {
    object DismissEvent : AllowNotificationsEvent
    object ContinueEvent : AllowNotificationsEvent
    object RetryEvent : AllowNotificationsEvent
    data class HandleBottomSheet(val show: Boolean) : AllowNotificationsEvent
    data class PermissionToggle(val isEnabling: Boolean) : AllowNotificationsEvent
}
