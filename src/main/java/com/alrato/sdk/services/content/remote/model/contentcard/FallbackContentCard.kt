/*
 * Gson-mapped card used as fallback content, with each JSON key named explicitly through
 * SerializedName.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.google.gson.annotations.SerializedName

/**
 * Only title and offer are declared nullable, but Gson can still leave the other String fields
 * null when their keys are absent.
 */
internal data class FallbackContentCard(
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("offer")
    val offer: String?,
    @SerializedName("cta")
    val cta: String,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("analyticsName")
    val analyticsName: String
)
