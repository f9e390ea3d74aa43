package com.alrato.sdk.services.search.client.model.request

import com.alrato.sdk.services.search.client.model.response.FilterTag
import com.google.gson.annotations.SerializedName as JsonName

data class PromotionsRequestBody(
  @JsonName("promotionId") val promotionId: String,
  @JsonName("start") val start: Int,
  @JsonName("orderId") val orderId: String,
  @JsonName("sortBy") val sortBy: String? = null,
  @JsonName("filterTags") val filterTags: List<FilterTag>? = null,
  @JsonName("excludeHfss") val excludeHfss: Boolean = true
)
