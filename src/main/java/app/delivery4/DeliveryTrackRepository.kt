/*
 * Declares suspending load, save and remove operations for cached delivery tracks, with removal
 * keyed by order id.
 */
package app.delivery4

import com.alrato.database.feature.order.model.CachedDeliveryTrack

interface DeliveryTrackRepository {

    suspend fun loadStatuses(): List<CachedDeliveryTrack>

    suspend fun saveStatuses(statuses: List<CachedDeliveryTrack>)

    suspend fun removeStatuses(orderIds: List<String>)
}
