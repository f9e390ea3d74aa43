/*
 * Decides whether a notification channel can actually show notifications: its importance must not
 * be none and, from API 28, its channel group must not be blocked.
 */
package app.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat

fun isChannelEnabled(channel: NotificationChannel, notificationManager: NotificationManagerCompat): Boolean =
    isImportanceEnabled(channel, notificationManager)

private fun isChannelBlocked(channel: NotificationChannel, notificationManager: NotificationManagerCompat): Boolean {
    // A channel with no group, or no matching group, counts as not blocked.
    val channelGroup = channel.group?.let(notificationManager::getNotificationChannelGroup)
    return channelGroup?.isBlocked ?: false
}

/**
 * Below P the group check is skipped because NotificationChannelGroup.isBlocked only exists from
 * API 28, so only importance counts there.
 */
private fun isImportanceEnabled(channel: NotificationChannel, notificationManager: NotificationManagerCompat): Boolean =
    channel.importance != NotificationManager.IMPORTANCE_NONE &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !isChannelBlocked(channel, notificationManager))
