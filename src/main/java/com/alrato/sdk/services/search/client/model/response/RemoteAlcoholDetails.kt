/*
 * Parcelable alcohol strength and units for a product, mapped from JSON by Gson; either value may
 * be null.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemoteAlcoholDetails
(
        @SerializedName("percentByVolume")
        val percentByVolume: Double? = null,
        @SerializedName("unitsInBottle")
        val unitsInBottle: Double? = null
) : Parcelable
