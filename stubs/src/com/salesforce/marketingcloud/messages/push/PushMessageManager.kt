// Stand-in for the Salesforce Marketing Cloud SDK (not served here): keeps the push switch and the messages handed to it, and shows each message as a notification through the app's builder.
package com.salesforce.marketingcloud.messages.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class PushMessageManager internal constructor(
    private val context: Context,
    private val config: MarketingCloudConfig,
) {
    @Volatile
    var isPushEnabled: Boolean = true
        private set

    private val messages = mutableListOf<NotificationMessage>()

    /** The messages handled so far, oldest first. */
    val handledMessages: List<NotificationMessage>
        get() = synchronized(messages) { messages.toList() }

    fun enablePush() {
        isPushEnabled = true
    }

    fun disablePush() {
        isPushEnabled = false
    }

    /** Records a Marketing Cloud message and, while push is on, posts its notification; false for other pushes. */
    fun handleMessage(remoteMessage: RemoteMessage): Boolean {
        if (!isMarketingCloudPush(remoteMessage)) return false
        val data = remoteMessage.data
        val message = NotificationMessage(
            id = data[KEY_ID] ?: remoteMessage.messageId ?: synchronized(messages) { messages.size.toString() },
            title = data[KEY_TITLE],
            alert = data[KEY_ALERT],
            url = data[KEY_URL],
            customKeys = data.filterKeys { !it.startsWith("_") && it != KEY_TITLE && it != KEY_ALERT },
        )
        synchronized(messages) { messages.add(message) }
        val builder = config.notificationCustomizationOptions?.notificationBuilder
        if (isPushEnabled && builder != null) {
            NotificationManagerCompat.from(context)
                .notify(message.id.hashCode(), builder.setupNotificationBuilder(context, message).build())
        }
        return true
    }

    companion object {
        private const val KEY_SOURCE = "_sid"
        private const val KEY_ID = "_m"
        private const val KEY_URL = "_od"
        private const val KEY_TITLE = "title"
        private const val KEY_ALERT = "alert"

        /** A Marketing Cloud push names its source "SFMC" in the data payload. */
        @JvmStatic
        fun isMarketingCloudPush(remoteMessage: RemoteMessage): Boolean = remoteMessage.data[KEY_SOURCE] == "SFMC"
    }
}
