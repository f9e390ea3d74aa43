/*
 * Builds and posts a system notification from a UiPush. The push supplies the title, expandable
 * body text, priority, auto-cancel and channel. A non-blank deep link becomes a tap action that
 * opens a fresh task with its parent stack, and an optional image URL is loaded as a large
 * picture. Every notification is posted under id 0, so each one replaces the last.
 */
package app.lifecycle

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.alrato.groceries.R
import ui.push.UiPush

class NotificationBuilder(private val context: Context) {

    private fun buildDeepLinkIntent(deepLink: String?): Intent? {
        // Null, empty or whitespace-only links yield no intent, and the notification then has no
        // tap action.
        if (deepLink.isNullOrBlank()) return null

        return Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    private fun applyContentIntent(builder: NotificationCompat.Builder, deepLink: String?): NotificationCompat.Builder {
        val intent = buildDeepLinkIntent(deepLink) ?: return builder
        val pendingIntent = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(intent)
            .getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return builder.setContentIntent(pendingIntent)
    }

    fun showNotification(uiPush: UiPush) {
        val notification = NotificationCompat.Builder(context, uiPush.channel)
            .setSmallIcon(R.drawable.ic_home_selected)
            .setContentTitle(uiPush.title)
            .setContentText(uiPush.body)
            .setColor(context.getColor(R.color.colorAccent))
            .setStyle(NotificationCompat.BigTextStyle().bigText(uiPush.body))
            .setPriority(uiPush.priority)
            .setAutoCancel(uiPush.autoCancel)
            .let { applyContentIntent(it, uiPush.deepLink) }
            .applyLargeImage(context, uiPush.image)
            .build()

        NotificationManagerCompat.from(context).notify(0, notification)
    }
}
