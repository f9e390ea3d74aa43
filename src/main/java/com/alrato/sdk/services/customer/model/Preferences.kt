/*
 * Stores a customer's substitution, carrier bag, default branch and default delivery address
 * settings as a Parcelable record. Gson names match the property names, and the address id is
 * marked as personal data.
 */
package com.alrato.sdk.services.customer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import annotations.Sensitive as PersonalData
import com.google.gson.annotations.SerializedName

@Parcelize
data class Preferences(
    @SerializedName("allowSubstitutions") val allowSubstitutions: Boolean,
    @SerializedName("carrierBags") val carrierBags: Boolean,
    @SerializedName("defaultBranchId") val defaultBranchId: String,
    @PersonalData
    @SerializedName("defaultDeliveryAddressId") val defaultDeliveryAddressId: String,
) : Parcelable
