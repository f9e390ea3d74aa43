package com.alrato.sdk.services.search.client.model

import com.alrato.sdk.services.search.model.Conflict
import com.google.gson.annotations.SerializedName as JsonName

/**
 * products is never null; conflicts may be null, so check it.
 */
data class LegacyProductDetailResponse (
    @JsonName("products") val products: List<ProductDetail> = emptyList(),
    @JsonName("conflicts") val conflicts: List<Conflict>? = emptyList()
)
