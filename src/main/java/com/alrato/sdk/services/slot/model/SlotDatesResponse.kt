package com.alrato.sdk.services.slot.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property[slotDatesDetails] details
 * @property[slotStatus] status
 */
data class SlotDatesResponse(
        @c_2("slotDatesDetails")
        var slotDatesDetails: SlotDatesDetails?,
        @c_2("slotStatus")
        var slotStatus: SlotStatus?
)
