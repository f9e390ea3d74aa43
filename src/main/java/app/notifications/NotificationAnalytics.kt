/*
 * Contract for recording notification toggles and bottom sheet choices per screen.
 */
package app.notifications

import com.alrato.analytics.firebase.models.FirebaseScreen

interface NotificationAnalytics {
    fun onNotificationToggled(isEnabling: Boolean)

    fun onSettingsOpened(screen: FirebaseScreen)
    fun onCancelled(screen: FirebaseScreen)
}
