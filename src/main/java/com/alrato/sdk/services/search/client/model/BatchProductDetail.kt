/*
 * Holds one product record decoded by Gson from a batch product-detail response, with each
 * property bound to its JSON key by @SerializedName. The computed properties in the class body
 * read through the nullable nested objects (reviews, pricing, weights, productType) and fall back
 * to 0, 0f, false or an empty string when those objects are absent. As a result, callers get
 * non-null values for most of them. hasPromotion builds on promotionDescription, which in turn
 * depends on pricing being present.
 */
package com.alrato.sdk.services.search.client.model

import app.extensions.intOrZero
import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.response.MarketingBadge
import com.alrato.sdk.services.search.client.model.response.RemoteAlcoholDetails
import com.alrato.sdk.services.search.client.model.response.RemotePrice
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import com.alrato.sdk.services.search.client.model.response.RemoteQuantity
import com.alrato.sdk.services.search.client.model.response.RemoteReviews
import com.alrato.sdk.services.search.model.RemoteConflict
import com.alrato.sdk.services.search.model.RemoteProductImageUrls

/**
 * images and productType have no default values, so Kotlin callers must pass both when building
 * this class, while every other property can be omitted.
 */
data class BatchProductDetail(
    @SerializedName("lineNumber")
    val lineNumber: String = "",
    @SerializedName("id")
    val productId: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("reviews")
    val reviews: RemoteReviews? = null,
    @SerializedName("pricing")
    val pricing: RemotePricingInformation? = null,
    @SerializedName("leadTime")
    val leadTime: Int = 0,
    @SerializedName("categories")
    val categories: List<CategoryInformation>? = emptyList(),
    @SerializedName("contents")
    val contents: RemoteContentsData? = null,
    @SerializedName("packaging")
    val packaging: List<RemotePackagingData>? = null,
    @SerializedName("packageContents")
    val packageContents: List<RemoteContentsData>? = null,
    @SerializedName("weights")
    val weights: RemoteWeightsInformation? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("attributes")
    val attributes: RemoteAttributesData? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("images")
    val images: RemoteProductImageUrls,
    @SerializedName("productType")
    val productType: RemoteProductType?,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("maxPersonalisedMessageLength")
    val maxPersonalisedMessageLength: Int? = null,
    @SerializedName("formattedWeightRange")
    val formattedWeightRange: String? = null,
    @SerializedName("typicalWeight")
    val typicalWeight: RemoteQuantity? = null,
    @SerializedName("servings")
    val servings: RemoteServings? = null,
    @SerializedName("conflicts")
    val conflicts: List<RemoteConflict>? = emptyList(),
    @SerializedName("sponsorshipId")
    val sponsorshipId: String? = null,
    @SerializedName("marketingBadges")
    val marketingBadges: List<MarketingBadge>? = emptyList(),
    @SerializedName("depositCharge")
    val depositCharge: RemotePrice? = null,
    @SerializedName("alcoholDetails")
    val alcoholDetails: RemoteAlcoholDetails? = null,
    @SerializedName("closureType")
    val closureType: String? = null,
    @SerializedName("productTags")
    val productTags: List<RemoteProductTag>? = emptyList(),
    @SerializedName("cookingStatus")
    val cookingStatus: String? = null
) {

    // Gives 0f when reviews is null, so an unreviewed product reads as zero-rated rather than
    // unknown.
    val averageRating: Float
        get() = reviews?.averageRating ?: 0f

    val displayPrice: String
        get() = pricing?.displayPrice ?: ""

    val displayPriceEstimated: Boolean
        get() = pricing?.displayPriceEstimated ?: false

    val displayPriceQualifier: String
        get() = pricing?.displayPriceQualifier ?: ""

    // Unlike displayPrice, this has no fallback and stays null when pricing or its range is
    // missing.
    val formattedPriceRange: String?
        get() = pricing?.formattedPriceRange

    // Gives false both for a null conflicts list and for an empty one.
    val hasConflicts: Boolean
        get() = conflicts?.isNotEmpty() ?: false

    // True only when promotionDescription is neither null nor empty; for example, a description of
    // "" or a missing pricing object both give false.
    val hasPromotion: Boolean
        get() = promotionDescription.isNullOrEmpty().not()

    // Gives false when pricing is null; otherwise it passes through whatever
    // pricing.getRalteZoPromotion() returns.
    val ralteZoPromotion: Boolean
        get() = pricing?.getRalteZoPromotion() ?: false

    // Gives null when pricing is null, which hasPromotion then treats as no promotion.
    val promotionDescription: String?
        get() = pricing?.getPromotionDescription()

    val promotionTypeCode: String?
        get() = pricing?.getPromotionTypeCode()

    // Gives 0 when reviews is null.
    val reviewCount: Int
        get() = reviews?.reviewCount ?: 0

    // Gives an empty string when weights is null.
    val sizeDescription: String
        get() = weights?.sizeDescription ?: ""

    val isEntertaining: Boolean
        get() = productType?.isEntertaining ?: false

    // True only when the result of intOrZero on maxPersonalisedMessageLength is greater than 0.
    val isPersonalisedCake: Boolean
        get() = maxPersonalisedMessageLength.intOrZero() > 0
}
