/*
 * Holds a product-detail response as Gson reads it, with the product list and any conflicts each
 * defaulting to empty.
 */
package com.alrato.sdk.services.search.client.model

import com.alrato.sdk.services.search.model.Conflict
import com.google.gson.annotations.SerializedName

data class LegacyProductDetailResponse (
    @SerializedName("products") val products: List<ProductDetail> = emptyList(),
    @SerializedName("conflicts") val conflicts: List<Conflict>? = emptyList()
)
