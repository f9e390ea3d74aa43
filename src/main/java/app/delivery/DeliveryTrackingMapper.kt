/*
 * Converts delivery-tracking domain objects into cached database rows, formatting the ETA window
 * and last-updated times as strings and carrying the status and sync state over by enum name.
 */
package app.delivery

import app.datetime.DateFormatterUtils
import com.alrato.database.feature.order.model.CachedDeliveryStatus
import com.alrato.database.feature.order.model.CachedDeliveryTrack
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

fun DeliveryTracking.toCachedTrack() = CachedDeliveryTrack(
    customerOrderId = orderId,
    status = status.toCachedStatus()!!,
    etaStartTime = DateFormatterUtils.formatZonedDateTime(eta?.startTime),
    etaEndTime = DateFormatterUtils.formatZonedDateTime(eta?.endTime),
    driverName = driverName,
    runningLate = isRunningLate,
    lastUpdated = DateFormatterUtils.formatZonedDateTime(dataInfo?.lastUpdated),
    syncStatus = dataInfo?.status?.name,
)

fun List<DeliveryTracking>.toCachedTracks() = map { track -> track.toCachedTrack() }

/**
 * Matches by constant name, so the two status enums must keep identical names.
 */
private fun DeliveryStatus.toCachedStatus() = CachedDeliveryStatus.fromName(name)
