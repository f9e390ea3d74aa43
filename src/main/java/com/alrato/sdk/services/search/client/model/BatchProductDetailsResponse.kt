package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName

/**
 * The Batch Product Details Search Response body object.
 *
 * @property products The list of product details returned
 */
data class BatchProductDetailsResponse(
       @SerializedName("products") val products: List<BatchProductDetail>? = null
)
