/*
 * Lists the sort options, each with one string for the content endpoint and one for the products
 * endpoint. Gson maps both forms back to the same constant through the primary name and the
 * alternate. For example, "priceAscending" and "PRICE_LOW_2_HIGH" both parse to PRICE_ASCENDING.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

/** The types of sorting available */
enum class SortBy(val contentEndpoint: String, val productsEndpoint: String) {
    @SerializedName(value = "RELEVANCE", alternate = ["relevanceDescending"]) RELEVANCE("RELEVANCE", "relevanceDescending"),
    @SerializedName(value = "MOST_POPULAR", alternate = ["popularityDescending"]) MOST_POPULAR("MOST_POPULAR", "popularityDescending"),
    @SerializedName(value = "TOP_RATED", alternate = ["ratingDescending"]) TOP_RATED("TOP_RATED", "ratingDescending"),
    @SerializedName(value = "PRICE_LOW_2_HIGH", alternate = ["priceAscending"]) PRICE_ASCENDING("PRICE_LOW_2_HIGH", "priceAscending"),
    @SerializedName(value = "PRICE_HIGH_2_LOW", alternate = ["priceDescending"]) PRICE_DESCENDING("PRICE_HIGH_2_LOW", "priceDescending"),
    /**
     * The three purchase-based options have an empty contentEndpoint string.
     */
    @SerializedName(value = "PURCHASE_FREQUENCY_DESCENDING", alternate = ["purchaseFrequencyDescending"]) PURCHASE_FREQUENCY_DESCENDING("", "purchaseFrequencyDescending"),
    /**
     * Here productsEndpoint repeats the primary serialized name, not the alternate. So
     * PURCHASE_FREQUENCY holds "PURCHASE_FREQUENCY" but still parses "purchaseFrequency".
     */
    @SerializedName(value = "PURCHASE_FREQUENCY", alternate = ["purchaseFrequency"]) PURCHASE_FREQUENCY("", "PURCHASE_FREQUENCY"),
    @SerializedName(value = "PURCHASE_RECENTLY", alternate = ["lastPurchaseDateDescending"]) PURCHASE_RECENTLY("", "PURCHASE_RECENTLY"),
}
