package com.alrato.sdk.services.slot.model

import com.google.gson.annotations.SerializedName

/**
 * @property[addressId] id of the address, optional
 * @property[branchId] branch id
 * @property[postcode] postcode
 * @property[slotId] slot id
 * @property[slotType] slot type
 */
data class SlotBookingRequest(
    @SerializedName("addressId")
    val addressId: String? = null,
    @SerializedName("branchId")
    val branchId: String,
    @SerializedName("postcode")
    val postcode: String,
    @SerializedName("slotId")
    val slotId: String,
    @SerializedName("slotType")
    val slotType: SlotType
)
