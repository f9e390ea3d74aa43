package com.alrato.sdk.services.customer.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so any value may be absent and callers must handle null. Only
 * referenceNumber carries an annotation key that differs from its property name:
 * "uniqueDomesticAddressReferenceNumber".
 */
data class RemoteSelectedAddressSuggestion(
    @field:c_2("id")
    val id: String?,
    @field:c_2("line1")
    val line1: String?,
    @field:c_2("line2")
    val line2: String?,
    @field:c_2("line3")
    val line3: String?,
    @field:c_2("block")
    val block: String?,
    @field:c_2("buildingName")
    val buildingName: String?,
    @field:c_2("buildingNumber")
    val buildingNumber: String?,
    @field:c_2("company")
    val company: String?,
    @field:c_2("country")
    val country: String?,
    @field:c_2("district")
    val district: String?,
    @field:c_2("neighbourhood")
    val neighbourhood: String?,
    @field:c_2("postalCode")
    val postalCode: String?,
    @field:c_2("region")
    val region: String?,
    @field:c_2("secondaryStreet")
    val secondaryStreet: String?,
    @field:c_2("street")
    val street: String?,
    @field:c_2("subBuilding")
    val subBuilding: String?,
    @field:c_2("town")
    val town: String?,
    @field:c_2("uniqueDomesticAddressReferenceNumber")
    val referenceNumber: String?
)
