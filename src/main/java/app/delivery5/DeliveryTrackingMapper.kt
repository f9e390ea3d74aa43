/*
 * Maps a domain delivery tracking record to its UI model. When the flag passed in is on, it copies
 * the ETA window, driver name and late flag; otherwise only the status is kept. ETA start and end
 * become local times formatted as lowercase clock strings.
 */
package app.delivery5

import app.datetime.DateFormatterUtils
import app.datetime.toLowerCaseUk
import com.alrato.groceries.features.orders.shared.models.UiDeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.deliverytracking.ETA

fun DeliveryTracking.toUiDeliveryTracking(isWismoEnabled: Boolean): UiDeliveryTracking {
    return if (isWismoEnabled) {
        val etaTimes = eta?.let { formatEtaTimes(eta = it) }
        UiDeliveryTracking(status = status, etaStartTime = etaTimes?.first, etaEndTime = etaTimes?.second, driverName = this.driverName, isRunningLate = isRunningLate)
    } else {
        UiDeliveryTracking(status = status)
    }
}

private fun formatEtaTimes(eta: ETA): Pair<String, String> {
    val startTime = eta.startTime.toLocalTime()
    val endTime = eta.endTime.toLocalTime()
    // The start drops its am/pm marker when isSameAmPm reports true, so a 2:00–3:30 afternoon
    // window would render as "2:00" to "3:30pm".
    val startTimePattern = if (DateFormatterUtils.isSameAmPm(startTime, endTime)) "h:mm" else "h:mma"
    val formattedStartTime = with(DateFormatterUtils) { startTime.formatTime(startTimePattern) }.toLowerCaseUk()
    val formattedEndTime = with(DateFormatterUtils) { endTime.formatTime("h:mma") }.toLowerCaseUk()
    return formattedStartTime to formattedEndTime
}
