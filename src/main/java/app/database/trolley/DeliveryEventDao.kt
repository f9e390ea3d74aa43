/*
 * Stores delivery events per order: insert one event, read an order's latest event id once or as
 * LiveData, delete by order or by event ids, list all events, and clear.
 */
package app.database.trolley

import androidx.lifecycle.LiveData
import com.alrato.database.feature.order.model.CachedDeliveryEvent

interface DeliveryEventDao {
    fun getLatestEventId(orderId: String): Long?

    fun getLatestEventIdLive(orderId: String): LiveData<Long?>?

    fun insertEvent(deliveryEventEntity: CachedDeliveryEvent?) : Long

    fun deleteEventsForOrder(orderId: String): Int

    fun deleteEvents(eventIds: List<Long>): Int

    fun getAll(): List<CachedDeliveryEvent>

    fun clear()
}
