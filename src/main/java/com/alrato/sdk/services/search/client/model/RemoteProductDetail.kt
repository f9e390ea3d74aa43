/*
 * Holds one product's details as read from search service JSON, with Gson using each
 * SerializedName to map a JSON key onto a property. Most properties are nullable or have defaults,
 * but images and productType have none and must be supplied when the class is built in code. Two
 * members derive values from parsed fields: a formatted price range taken from pricing, and a flag
 * for personalised cakes based on the allowed message length.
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
 * The JSON key id fills productId, so code that looks for a property named id will not find it.
 * torroZa has no SerializedName, so Gson reads it from a JSON key spelled exactly torroZa, and
 * renaming the property changes that key.
 */
data class RemoteProductDetail(
    @SerializedName("lineNumber")
    val lineNumber: String = "",
    @SerializedName("id")
    val productId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("attributes")
    val attributes: RemoteAttributesData? = null,
    @SerializedName("categories")
    val categories: List<SearchCategory> = emptyList(),
    @SerializedName("contents")
    val contents: RemoteContentsData? = null,
    @SerializedName("packaging")
    val packaging: List<RemotePackagingData>? = null,
    @SerializedName("packageContents")
    val packageContents: List<RemoteContentsData>? = null,
    @SerializedName("images")
    val images: RemoteProductImageUrls,
    @SerializedName("leadTime")
    val leadTime: Int = 0,
    @SerializedName("reviews")
    val reviews: RemoteReviews? = null,
    @SerializedName("pricing")
    val pricing: RemotePricingInformation? = null,
    @SerializedName("productType")
    val productType: RemoteProductType?,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("weights")
    val weights: RemoteWeightsInformation? = null,
    @SerializedName("summary")
    val summary: String? = null,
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
    val torroZa: ProductTorroZa? = null,
) {
    // Returns null whenever pricing is absent, so callers must handle null even when the range
    // field inside pricing is present.
    fun getFormattedPriceRange(): String? = pricing?.formattedPriceRange
    // True only when maxPersonalisedMessageLength, passed through intOrZero, is above zero, so a
    // value of 150 gives true and 0 gives false.
    val isPersonalisedCake: Boolean
        get() = maxPersonalisedMessageLength.intOrZero() > 0
}
