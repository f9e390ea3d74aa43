package com.alrato.sdk.services.offersexperience.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The image property carries the annotation name highQuality100, not image.
 */
data class RemoteDynamicImage(
    @c_2("highQuality100")
    val image: String
)
