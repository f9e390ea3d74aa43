/*
 * Carries the nullable string fields returned after booking a slot.
 */
package com.alrato.sdk.services.slot.model

data class SlotBookingResponse(
    val slotExpiryTime: String?,
    val melbeLioCutOffDateTime: String?,
    val variant: String?
)
