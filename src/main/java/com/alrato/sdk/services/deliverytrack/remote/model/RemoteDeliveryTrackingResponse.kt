/*
 * Holds a delivery tracking reply where only customerOrderId is non-null; runningLate alone has a
 * default, null, for callers that omit it.
 */
package com.alrato.sdk.services.deliverytrack.remote.model

data class RemoteDeliveryTrackingResponse(
    val customerOrderId: String,
    val status: String?,
    val etaStartDateTime: String?,
    val etaEndDateTime: String?,
    val wismoEtaStartDateTime: String?,
    val wismoEtaEndDateTime: String?,
    val driverName: String?,
    val runningLate: Boolean? = null
)
