/*
 * Registers the app's notification channels with the system on Android 8.0 and later, where
 * channels exist. Only a high-importance announcements channel is created, with its id and name
 * taken from string resources.
 */
package app.lifecycle

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.alrato.groceries.R

class NotificationChannelHelper(private val notificationManager: NotificationManager) {

    private fun createAnnouncementsChannel(context: Context) {
        val channelId = context.getString(com.alrato.groceries.R.string.notification_channel_announcements_id)
        val channelName = context.getString(com.alrato.groceries.R.string.notification_channel_announcements_name)
        createChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
    }

    private fun createChannel(id: String, name: String, importance: Int) {
        val channel = NotificationChannel(id, name, importance)
        // Re-registering an existing channel id is allowed and does not reset the importance the
        // user has chosen.
        notificationManager.createNotificationChannel(channel)
    }

    fun createChannelsIfNeeded(context: Context) {
        // NotificationChannel does not exist below API 26, so the method returns before touching
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        createAnnouncementsChannel(context)
    }

}
