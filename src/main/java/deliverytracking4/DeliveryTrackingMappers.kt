/*
 * Converts cached and remote delivery-tracking records into the domain DeliveryTracking model.
 * Both converters share toEta. The cached path reads its sync info through toDataInfo, while the
 * remote path stamps fresh sync info with the current time. Blank or missing date fields turn into
 * null rather than partly filled objects.
 */
package deliverytracking4

import com.alrato.database.feature.order.model.CachedDeliveryStatus
import com.alrato.database.feature.order.model.CachedDeliveryTrack
import com.alrato.sdk.domain.core.deliverytracking.DataInfo
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.ETA
import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus
import com.alrato.sdk.domain.core.deliverytracking.property.SyncStatus
import com.alrato.sdk.services.deliverytrack.remote.model.RemoteDeliveryTrackingResponse
import app.datetime.DateFormatterUtils
import datetime.DateTimeProvider

/**
 * Both values must be non-blank, otherwise the result is null and no parsing is attempted.
 */
internal fun toDataInfo(lastUpdated: String?, syncStatus: String?) =
    if (lastUpdated.isNullOrBlank() || syncStatus.isNullOrBlank()) {
        null
    } else {
        DataInfo(
            lastUpdated = DateFormatterUtils.parseIsoZonedDateTime(lastUpdated),
            status = SyncStatus.valueOf(syncStatus),
        )
    }

/**
 * For example, a non-blank start with a null end returns null without parsing either value.
 */
internal fun toEta(startDateTime: String?, endDateTime: String?) =
    if (startDateTime.isNullOrBlank() || endDateTime.isNullOrBlank()) {
        null
    } else {
        // Unparseable dates yield no ETA
        try {
            ETA(
                startTime = DateFormatterUtils.parseToLondonZone(startDateTime),
                endTime = DateFormatterUtils.parseToLondonZone(endDateTime),
            )
        } catch (e: Exception) {
            null
        }
    }

/**
 * The ETA and DataInfo stay null when their stored fields are blank.
 */
internal fun CachedDeliveryTrack.cachedToDeliveryTracking() = DeliveryTracking(
    orderId = customerOrderId,
    status = status.toDeliveryStatus()!!,
    eta = toEta(etaStartTime, etaEndTime),
    driverName = driverName,
    isRunningLate = runningLate,
    dataInfo = toDataInfo(lastUpdated, syncStatus),
)

/**
 * The wismo ETA pair wins, and the plain ETA pair is used only when the wismo pair yields null. A
 * missing runningLate becomes false.
 */
internal fun RemoteDeliveryTrackingResponse.remoteToDeliveryTracking() = DeliveryTracking(
    orderId = customerOrderId,
    status = DeliveryStatus.valueOf(status!!),
    eta = toEta(wismoEtaStartDateTime, wismoEtaEndDateTime)
        ?: toEta(etaStartDateTime, etaEndDateTime),
    driverName = driverName,
    isRunningLate = runningLate ?: false,
    dataInfo = DataInfo(
        lastUpdated = DateTimeProvider.now(),
        status = SyncStatus.FRESH,
    ),
)

private fun CachedDeliveryStatus.toDeliveryStatus() = DeliveryStatus.safeValueOf(name)
