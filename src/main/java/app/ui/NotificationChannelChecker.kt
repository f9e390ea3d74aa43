/*
 * Reports whether the app can show notifications: the app-level switch must be on and, from API
 * 26, every channel must pass isChannelEnabled.
 */
package app.ui

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class NotificationChannelChecker(private val context: Context) {
    fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)

        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannels = notificationManager.notificationChannels

            // With no channels, all() returns true, so notifications count as enabled.
            return notificationChannels.filterNotNull().all { isChannelEnabled(it, notificationManager) }
        }
        return true
    }
}
