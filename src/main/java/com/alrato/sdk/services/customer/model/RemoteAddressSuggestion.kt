/*
 * Maps an address suggestion from JSON with Gson; every field is nullable, so absent keys leave
 * null.
 */
package com.alrato.sdk.services.customer.model

import com.google.gson.annotations.SerializedName

data class RemoteAddressSuggestion (
        @SerializedName("id") val id: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("label") val label: String?,
        @SerializedName("type") val type: Type?)
