/*
 * Merges the event flows of every slot event source and reacts to each emitted push-permission
 * settings value by replaying the notifications cached in the tracking session. Unexpired entries
 * are shown through NotificationBuilder. Each processed entry is then deleted, whether it was
 * shown or dropped. Nothing is collected until startCollecting launches the merged flow in the
 * injected scope.
 */
package app.lifecycle

import app.datetime.LocalDateTimeProvider
import app.pushstore.TrackingSession
import app.slots2.SlotEventSource
import com.alrato.database.feature.notification.CachedPushNotification
import ui.push.UiPush
import ui.push.UiPushPermissions as UiPushSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDateTime

class CachedNotificationSync(
    private val providers: List<SlotEventSource>,
    private val repository: TrackingSession,
    private val manager: NotificationBuilder,
    private val coroutineScope: CoroutineScope,
) {

    private suspend fun handleCachedNotifications(settings: UiPushSettings) {
        val now = LocalDateTimeProvider.now()
        repository.getCachedNotifications(settings.permissions).forEach { notification ->
            val expirationDate =
                LocalDateTime.parse(notification.expirationDate, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            // Only strictly later times count as expired, so an entry whose expiry equals now is
            // still shown.
            val expired = now.isAfter(expirationDate)
            // Expired notifications are dropped without being shown
            if (expired) {
                repository.deleteNotification(notification.id)
            } else {
                manager.showNotification(notification.toPushNotification())
                // Deleting after showing keeps the next settings event from showing the same entry
                // again.
                repository.deleteNotification(notification.id)
            }
        }
    }

    private fun CachedPushNotification.toPushNotification() = UiPush(
        title = title,
        body = body,
        image = imageUri,
        deepLink = deepLink,
        expirationDate = expirationDate,
        priority = priority,
        autoCancel = autoCancel,
        channel = channel,
    )

    fun startCollecting() {
        // Each call launches a separate collection, so every event is handled once per call.
        providers.map { it.events() }.merge().onEach {
            handleCachedNotifications(it)
        }.launchIn(coroutineScope)
    }
}
