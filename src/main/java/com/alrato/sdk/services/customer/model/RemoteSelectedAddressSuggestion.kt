/*
 * Holds one address record that Gson builds from JSON. Each property is bound to its JSON key by a
 * SerializedName annotation. All eighteen properties are nullable Strings, so a key absent from
 * the JSON leaves that property null instead of failing.
 */
package com.alrato.sdk.services.customer.model

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name referenceNumber maps to the key uniqueDomesticAddressReferenceNumber, so
 * renaming properties here does not change the JSON. The annotations target the backing field,
 * which is where Gson reads and writes.
 */
data class RemoteSelectedAddressSuggestion(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("line1")
    val line1: String?,
    @field:SerializedName("line2")
    val line2: String?,
    @field:SerializedName("line3")
    val line3: String?,
    @field:SerializedName("block")
    val block: String?,
    @field:SerializedName("buildingName")
    val buildingName: String?,
    @field:SerializedName("buildingNumber")
    val buildingNumber: String?,
    @field:SerializedName("company")
    val company: String?,
    @field:SerializedName("country")
    val country: String?,
    @field:SerializedName("district")
    val district: String?,
    @field:SerializedName("neighbourhood")
    val neighbourhood: String?,
    @field:SerializedName("postalCode")
    val postalCode: String?,
    @field:SerializedName("region")
    val region: String?,
    @field:SerializedName("secondaryStreet")
    val secondaryStreet: String?,
    @field:SerializedName("street")
    val street: String?,
    @field:SerializedName("subBuilding")
    val subBuilding: String?,
    @field:SerializedName("town")
    val town: String?,
    @field:SerializedName("uniqueDomesticAddressReferenceNumber")
    val referenceNumber: String?
)
