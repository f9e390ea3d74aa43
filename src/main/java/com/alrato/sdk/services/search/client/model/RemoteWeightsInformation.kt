/*
 * Holds weight and serving data, with each field read from and written to the JSON key named in
 * its annotation; it is Parcelable for passing between Android components, and every field is
 * nullable and defaults to null.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteWeightsInformation(
    @SerializedName("uoms") val uoms: List<String>? = null,
    @SerializedName("sizeDescription") val sizeDescription: String? = null,
    @SerializedName("servings") val servings: RemoteServings? = null,
    @SerializedName("defaultQuantity")
    val defaultQuantity: RemoteQuantity? = null,
) : Parcelable
