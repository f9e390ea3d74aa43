/*
 * Request body for a promotion query, written to JSON by Gson under the annotated keys; sortBy and
 * filterTags default to null, and excludeHfss defaults to true.
 */
package com.alrato.sdk.services.search.client.model.request

import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.google.gson.annotations.SerializedName

data class PromotionsRequestBody(
  @SerializedName("promotionId") val promotionId: String,
  @SerializedName("start") val start: Int,
  @SerializedName("orderId") val orderId: String,
  @SerializedName("sortBy") val sortBy: String? = null,
  @SerializedName("filterTags") val filterTags: List<FilterTag>? = null,
  @SerializedName("excludeHfss") val excludeHfss: Boolean = true
)
