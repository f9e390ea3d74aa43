/*
 * Carries search query parameters as nullable fields that Gson maps to the JSON keys in their
 * annotations, so a request sets only the values it needs.
 */
package com.alrato.sdk.services.search.client.model.request

import com.google.gson.annotations.SerializedName
import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.alrato.sdk.services.search.client.model.response.SearchTag

data class QueryParams(
    @SerializedName("searchTerm") val searchTerm: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("sortBy") val sortBy: String? = null,
    @SerializedName("start") val start: Int? = null,
    @SerializedName("searchTags") val searchTags: List<SearchTag>? = null,
    @SerializedName("filterTags") val filterTags: List<FilterTag>? = null,
    @SerializedName("branchId") val branchId: String? = null,
    @SerializedName("promotionId") val promotionId: String? = null,
    @SerializedName("orderId") val orderId: Int? = null,
    @SerializedName("categoryLevel") val categoryLevel: Int? = null,
)
