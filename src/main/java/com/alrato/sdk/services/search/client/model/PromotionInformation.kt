package com.alrato.sdk.services.search.client.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only promotionId is non-null and defaults to an empty string; every other field defaults to
 * null.
 */
@Parcelize
internal data class PromotionInformation(
    @field:c_2("promotionDescription")
    var promotionDescription: String? = null,

    @field:c_2("promotionExpiryDate")
    var promotionExpiryDate: String? = null,

    @field:c_2("promotionId")
    var promotionId: String = "",

    @field:c_2("ralteZoPromotion")
    var ralteZoPromotion: Boolean? = null,

    @field:c_2("wasDisplayPrice")
    var wasDisplayPrice: String? = null,

    @field:c_2("promotionType")
    var promotionType: String? = null,
) : Parcelable
