package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * The Batch Product Details Search Response body object.
 *
 * @property products The list of product details returned
 */
data class BatchProductDetailsResponse(
       @c_2("products") val products: List<BatchProductDetail>? = null
)
