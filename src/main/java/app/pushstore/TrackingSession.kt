package app.pushstore

import app.database.trolley.PushNotificationDao
import app.slotbooking.SlotBookingPolicy
import com.alrato.database.feature.notification.CachedPushNotification
import com.alrato.database.feature.notification.CachedShowAction

/**
 * Stores the signed-in customer's suppressed push notifications, each with the booking policies
 * that held it back, so they can be shown once those policies no longer apply.
 */
class TrackingSession(
    private val dao: PushNotificationDao,
    private val customerId: () -> Int,
) {

    suspend fun record(
        title: String?,
        body: String?,
        image: String?,
        deepLink: String?,
        expirationDate: String,
        priority: Int,
        autoCancel: Boolean,
        channel: String,
        permissions: List<SlotBookingPolicy>,
    ) {
        // Id 0 lets the database assign one.
        dao.saveNotification(
            CachedPushNotification(
                id = 0,
                customerId = customerId(),
                title = title,
                body = body,
                imageUri = image,
                deepLink = deepLink,
                expirationDate = expirationDate,
                priority = priority,
                autoCancel = autoCancel,
                channel = channel,
                permissions = permissions.map { it.toShowAction() },
            )
        )
    }

    suspend fun getCachedNotifications(permissions: List<SlotBookingPolicy>): List<CachedPushNotification> =
        dao.getNotifications(customerId(), permissions.map { it.toShowAction() })

    suspend fun deleteNotification(id: Int) {
        dao.deleteNotification(id)
    }

    private fun SlotBookingPolicy.toShowAction(): CachedShowAction = CachedShowAction.valueOf(name)
}
