/*
 * Implements the delivery track repository by passing each call straight to DeliveryTrackDao, with
 * no mapping, caching or error handling, so any failure from the DAO reaches the caller as it is.
 */
package app.delivery4

import app.database.trolley.DeliveryTrackDao
import com.alrato.database.feature.order.model.CachedDeliveryTrack

class DeliveryTrackRepositoryImpl(
    private val dao: DeliveryTrackDao
) : DeliveryTrackRepository {

    override suspend fun loadStatuses(): List<CachedDeliveryTrack> {
        return dao.getAllTracks()
    }

    override suspend fun saveStatuses(statuses: List<CachedDeliveryTrack>) {
        return dao.saveTracks(statuses)
    }

    override suspend fun removeStatuses(orderIds: List<String>) {
        return dao.deleteTracksForOrders(orderIds)
    }
}
