/*
 * Holds one cached push notification: optional display text, image and deep link, an expiry
 * string, priority, channel, and the show conditions in permissions.
 */
package com.alrato.database.feature.notification

import androidx.annotation.Keep

/**
 * A plain class, not a data class, so equality and hashing compare references.
 */
@Keep
class CachedPushNotification(
    val id: Int,
    val customerId: Int,
    val title: String?,
    val body: String?,
    val imageUri: String?,
    val deepLink: String?,
    val expirationDate: String,
    val priority: Int,
    val autoCancel: Boolean,
    val channel: String,
    val permissions: List<CachedShowAction>,
)
