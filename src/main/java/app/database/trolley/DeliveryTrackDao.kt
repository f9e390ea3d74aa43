package app.database.trolley

import com.alrato.database.feature.order.model.CachedDeliveryTrack

/**
 * Stores delivery tracks: save a batch, list all tracks, delete those for given orders, and clear.
 */
interface DeliveryTrackDao {
    suspend fun getAllTracks(): List<CachedDeliveryTrack>

    suspend fun deleteTracksForOrders(orderIds: List<String>)

    suspend fun saveTracks(deliveryTrackEntities: List<CachedDeliveryTrack>)

    fun clear()
}
