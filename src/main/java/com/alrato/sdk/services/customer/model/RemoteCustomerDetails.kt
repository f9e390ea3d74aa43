package com.alrato.sdk.services.customer.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import annotations.Sensitive as PersonalData
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only contactTelephonePrimary may be null; id is the one field not marked PersonalData.
 */
@Parcelize
data class RemoteCustomerDetails(
    @c_2("id") val id: String,
    @PersonalData
    @c_2("email") val email: String,
    @PersonalData
    @c_2("title") val title: String,
    @PersonalData
    @c_2("firstName") val firstName: String,
    @PersonalData
    @c_2("lastName") val lastName: String,
    @PersonalData
    @c_2("contactTelephonePrimary") val contactTelephonePrimary: String?,
) : Parcelable
