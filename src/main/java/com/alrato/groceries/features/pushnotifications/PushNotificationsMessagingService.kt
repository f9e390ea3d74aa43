/*
 * Receives Firebase messages and, on the IO dispatcher, either passes them to the handler taken
 * from the entry point or turns announcement-channel notifications into a UiPush. The UiPush is
 * shown when the suppression check returns NotSuppressed, or recorded with the suppressed policies
 * when it returns Suppressed. All collaborators are pulled lazily from the Hilt entry point on
 * first use.
 */
package com.alrato.groceries.features.pushnotifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alrato.groceries.R
import app.datetime.LocalDateTimeProvider
import app.di2.AppDependencies
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import ui.push.UiPush
import app.slotbooking.SlotBookingPolicy

class PushNotificationsMessagingService : FirebaseMessagingService() {
    /**
     * Resolved on first access because applicationContext is not usable before the service is
     * attached; every lazy collaborator below goes through it.
     */
    private val entryPoint by lazy {
        EntryPointAccessors.fromApplication(applicationContext, AppDependencies::class.java)
    }
    private val coroutineContexts by lazy { entryPoint.dispatcherProvider() }
    private val notificationDisplayer by lazy { entryPoint.lifecycleProvider() }
    private val pushRecorder by lazy { entryPoint.trackingSession() }
    private val suppressionChecker by lazy { entryPoint.pushNotifications() }
    private val pushHandler by lazy { entryPoint.adsProvider() }
    private val coroutineScope by lazy { entryPoint.coroutineScope() }
    private val announcementsChannelId by lazy {
        getString(R.string.notification_channel_announcements_id)
    }
    /**
     * Announcements map to priority 1; any channel not in the map falls back to 0 in createUiPush.
     */
    private val channelPriorities by lazy {
        mapOf(announcementsChannelId to 1)
    }

    private fun createUiPush(
        payload: RemoteMessage.Notification,
        data: Map<String, String>,
        channel: String,
    ): UiPush {
        val imageUrl = payload.imageUrl?.toString()
        val deepLink = data["deeplink"]
        val formattedDate = getTimestamp()
        val priority = channelPriorities[channel] ?: 0
        return UiPush(
            title = payload.title,
            body = payload.body,
            image = imageUrl,
            deepLink = deepLink,
            expirationDate = formattedDate,
            priority = priority,
            autoCancel = true,
            channel = channel
        )
    }

    /**
     * Expiry is four hours from now as a local date-time without offset, so 22:15 becomes 02:15 of
     * the next day.
     */
    @Suppress("MagicNumber")
    private fun getTimestamp(): String {
        return LocalDateTimeProvider.now()
            .plusHours(4L)
            .format(org.threeten.bp.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }

    private fun isOnChannel(payload: RemoteMessage.Notification) = payload.channelId == announcementsChannelId

    private suspend fun recordPush(
        uiPush: UiPush,
        suppressed: List<SlotBookingPolicy>
    ) {
        pushRecorder.record(
            uiPush.title,
            uiPush.body,
            uiPush.image,
            uiPush.deepLink,
            uiPush.expirationDate,
            uiPush.priority,
            uiPush.autoCancel,
            uiPush.channel,
            suppressed
        )
    }

    private fun displayPush(uiPush: UiPush) {
        notificationDisplayer.showNotification(uiPush)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Work runs inside the injected scope, so the callback returns at once and the suspend
        // calls below do not block it.
        coroutineScope.launch(coroutineContexts.io()) {
            if (pushHandler.isMarketingCloudPush(remoteMessage)) {
                // Messages recognised by the push handler are handed over to it
                pushHandler.handleMessage(remoteMessage)
            } else {
                // Only notifications on the announcements channel are shown or recorded as suppressed
                val payload = remoteMessage.notification ?: return@launch
                if (!isOnChannel(payload)) return@launch
                val data = remoteMessage.data
                // Built before the check because both outcomes use it; the channel is always the
                // announcements id here, so priority is 1.
                val uiPush = createUiPush(payload, data, announcementsChannelId)

                val suppressed = suppressionChecker.checkSuppression(data)
                // A result of any other type leaves the message neither shown nor recorded.
                if (suppressed is SuppressionResult.NotSuppressed) {
                    displayPush(uiPush)
                } else if (suppressed is SuppressionResult.Suppressed) {
                    recordPush(uiPush, suppressed.permissions)
                }
            }
        }
    }
}
