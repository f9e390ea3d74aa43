/*
 * Describes one promotion attached to a product's price, filled by Gson from JSON keys of the same
 * names and parcelable for passing between Android components.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Only promotionId defaults to an empty string. The other fields default to null when their keys
 * are absent.
 */
@Parcelize
internal data class PromotionInformation(
    @field:SerializedName("promotionDescription")
    var promotionDescription: String? = null,

    @field:SerializedName("promotionExpiryDate")
    var promotionExpiryDate: String? = null,

    @field:SerializedName("promotionId")
    var promotionId: String = "",

    @field:SerializedName("ralteZoPromotion")
    var ralteZoPromotion: Boolean? = null,

    @field:SerializedName("wasDisplayPrice")
    var wasDisplayPrice: String? = null,

    @field:SerializedName("promotionType")
    var promotionType: String? = null,
) : Parcelable
