package com.alrato.sdk.services.slot.model

import com.google.gson.annotations.SerializedName

/**
 * @property[slotDatesDetails] details
 * @property[slotStatus] status
 */
data class SlotDatesResponse(
        @SerializedName("slotDatesDetails")
        var slotDatesDetails: SlotDatesDetails?,
        @SerializedName("slotStatus")
        var slotStatus: SlotStatus?
)
