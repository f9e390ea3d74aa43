/*
 * Holds a product's price details as read from JSON by Gson and passed between Android components
 * as a Parcelable. The promotion accessors look only at the first entry of the promotion list and
 * ignore any later ones.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcelable

import com.alrato.sdk.services.search.model.CurrentSaleUnitPrice

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives the class a no-argument constructor. Keys missing
 * from the JSON then keep these defaults: an empty displayPrice string, an empty promotions list
 * and null elsewhere.
 */
@Parcelize
internal data class PricingInformation(
    @field:SerializedName("displayPrice")
    var displayPrice: String = "",

    @field:SerializedName("displayPriceEstimated")
    var displayPriceEstimated: Boolean? = null,

    @field:SerializedName("displayPriceQualifier")
    var displayPriceQualifier: String? = null,

    @field:SerializedName("promotions")
    var promotions: List<PromotionInformation?> = emptyList(),

    @field:SerializedName("displayUOMPrice")
    var displayUOMPrice: String? = null,

    @field:SerializedName("formattedPriceRange")
    var formattedPriceRange: String? = null,

    @field:SerializedName("currentSaleUnitRetailPrice")
    val currentSaleUnitRetailPrice: CurrentSaleUnitPrice? = null,
) : Parcelable {
    /** The first promotion in the list, if any. */
    val promotion: PromotionInformation?
        get() = promotions.firstOrNull()

    /**
     * Null when the list is empty, when its first element is null, or when that promotion has no
     * type.
     */
    val promotionTypeCode: String?
        get() = promotion?.promotionType

    val promotionDescription: String?
        get() = promotion?.promotionDescription

    /**
     * Maps a missing promotion or a null flag to false, so callers always get a plain Boolean.
     */
    val ralteZoPromotion: Boolean
        get() = promotion?.ralteZoPromotion ?: false
}
