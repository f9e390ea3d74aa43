package com.alrato.sdk.services.customer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import annotations.Sensitive as PersonalData
import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcelize builds the parcel code from these constructor properties, so each must be parcelable.
 */
@Parcelize
data class Preferences(
    @c_2("allowSubstitutions") val allowSubstitutions: Boolean,
    @c_2("carrierBags") val carrierBags: Boolean,
    @c_2("defaultBranchId") val defaultBranchId: String,
    @PersonalData
    @c_2("defaultDeliveryAddressId") val defaultDeliveryAddressId: String,
) : Parcelable
