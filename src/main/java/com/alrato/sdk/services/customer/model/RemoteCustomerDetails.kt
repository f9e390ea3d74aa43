/*
 * Models a customer's id, email, title, names and primary telephone as a Parcelable record read
 * through Gson serialized names.
 */
package com.alrato.sdk.services.customer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import annotations.Sensitive as PersonalData
import com.google.gson.annotations.SerializedName

/**
 * Every field except id carries the PersonalData marker, and only contactTelephonePrimary is
 * declared nullable, so callers must handle a missing phone.
 */
@Parcelize
data class RemoteCustomerDetails(
    @SerializedName("id") val id: String,
    @PersonalData
    @SerializedName("email") val email: String,
    @PersonalData
    @SerializedName("title") val title: String,
    @PersonalData
    @SerializedName("firstName") val firstName: String,
    @PersonalData
    @SerializedName("lastName") val lastName: String,
    @PersonalData
    @SerializedName("contactTelephonePrimary") val contactTelephonePrimary: String?,
) : Parcelable
