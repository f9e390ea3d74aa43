package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only title and offer may be null; every other field must be present.
 */
internal data class FallbackContentCard(
    @c_2("image")
    val image: String,
    @c_2("title")
    val title: String?,
    @c_2("subtitle")
    val subtitle: String,
    @c_2("offer")
    val offer: String?,
    @c_2("cta")
    val cta: String,
    @c_2("deeplink")
    val deeplink: String,
    @c_2("analyticsName")
    val analyticsName: String
)
