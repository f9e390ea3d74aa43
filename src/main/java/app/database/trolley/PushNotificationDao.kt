package app.database.trolley

import com.alrato.database.feature.notification.CachedPushNotification
import com.alrato.database.feature.notification.CachedShowAction

/**
 * Stores push notifications: save one, delete one by id, clear all, and read a customer's
 * notifications for a nullable list of show actions.
 */
interface PushNotificationDao {
    suspend fun deleteNotification(id: Int): Int

    suspend fun getNotifications(customerId: Int, permissions: List<CachedShowAction?>?): List<CachedPushNotification>

    suspend fun saveNotification(cachedPushNotification: CachedPushNotification?): Long

    fun clear()
}
