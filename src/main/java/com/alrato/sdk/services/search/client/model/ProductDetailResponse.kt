package com.alrato.sdk.services.search.client.model

import km.JsonName

/**
 * Products default to an empty list, never null, when absent.
 */
internal data class ProductDetailResponse(
  @JsonName("products")
  val products: List<RemoteProductDetail> = emptyList(),
)
