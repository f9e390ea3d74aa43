/*
 * Describes one content card for Gson to read and write; each annotated field is written under its
 * snake_case key and also accepted under its camelCase key when read.
 */
package com.alrato.database.feature.homecontent

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
class CachedContentCard(
    @SerializedName(value = "offer_heading", alternate = ["offerHeading"])
    val offerHeading: String?,
    val heading: String,
    val subtitle: String,
    @SerializedName(value = "image_url", alternate = ["imageUrl"])
    val imageUrl: String,
    @SerializedName(value = "offer_tag_url", alternate = ["offerTagUrl"])
    val offerTagUrl: String?,
    @SerializedName(value = "cta_label", alternate = ["ctaLabel"])
    val ctaLabel: String,
    @SerializedName(value = "cta_url", alternate = ["ctaUrl"])
    val ctaUrl: String,
    val disclaimer: String,
    @SerializedName(value = "analytics_promo_name", alternate = ["analyticsPromoName"])
    val analyticsPromoName: String?,
    @SerializedName(value = "image_fallback_name", alternate = ["imageFallbackName"])
    val imageFallbackName: String? = null
)
