/*
 * Maps the JSON field highQuality100 to image, a required string.
 */
package com.alrato.sdk.services.offersexperience.model

import com.google.gson.annotations.SerializedName

data class RemoteDynamicImage(
    @SerializedName("highQuality100")
    val image: String
)
