/*
 * Wraps the product details that Gson reads from the products key of a response.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName

internal data class ProductDetailResponse(
  @SerializedName("products")
  val products: List<RemoteProductDetail> = emptyList(),
)
