// Stand-in for the Salesforce Marketing Cloud SDK (not served here): the notification message, the default notification builder and the hook that lets the app build its own.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** One received Marketing Cloud message, as the notification shows it. */
data class NotificationMessage(
    val id: String,
    val title: String?,
    val alert: String?,
    val url: String?,
    val customKeys: Map<String, String>,
)

object NotificationManager {

    /** Builds the notification of a message. */
    fun interface NotificationBuilder {
        fun setupNotificationBuilder(context: Context, message: NotificationMessage): NotificationCompat.Builder
    }

    @JvmStatic
    fun getDefaultNotificationBuilder(
        context: Context,
        message: NotificationMessage,
        channelId: String,
        smallIconResId: Int,
    ): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconResId)
            .setContentTitle(message.title)
            .setContentText(message.alert)
            .setAutoCancel(true)

    /** No analytics service is reachable here, so the app's own intent is returned as it is. */
    @JvmStatic
    fun redirectIntentForAnalytics(
        context: Context,
        pendingIntent: PendingIntent,
        message: NotificationMessage,
        autoCancel: Boolean,
    ): PendingIntent = pendingIntent
}

class NotificationCustomizationOptions private constructor(val notificationBuilder: NotificationManager.NotificationBuilder) {
    companion object {
        @JvmStatic
        fun create(builder: NotificationManager.NotificationBuilder) = NotificationCustomizationOptions(builder)
    }
}
