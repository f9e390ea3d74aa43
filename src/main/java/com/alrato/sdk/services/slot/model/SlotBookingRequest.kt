package com.alrato.sdk.services.slot.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * @property[addressId] id of the address, optional
 * @property[branchId] branch id
 * @property[postcode] postcode
 * @property[slotId] slot id
 * @property[slotType] slot type
 */
data class SlotBookingRequest(
    @c_2("addressId")
    val addressId: String? = null,
    @c_2("branchId")
    val branchId: String,
    @c_2("postcode")
    val postcode: String,
    @c_2("slotId")
    val slotId: String,
    @c_2("slotType")
    val slotType: SlotType
)
