package com.alrato.sdk.services.orders.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Model class for error values in an orders response.
 *
 * @property name The key for this value.
 * @property value The value associated with this key.
 */
@Parcelize
data class ErrorValue(
        @SerializedName("name") var name: String? = null,
        @SerializedName("value") var value: String? = null
) : Parcelable
