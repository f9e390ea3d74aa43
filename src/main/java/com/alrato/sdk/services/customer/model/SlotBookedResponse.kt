/*
 * Wraps a single optional SlotInfo, which defaults to null when omitted.
 */
package com.alrato.sdk.services.customer.model

data class SlotBookedResponse(val slotInfo: SlotInfo? = null)
