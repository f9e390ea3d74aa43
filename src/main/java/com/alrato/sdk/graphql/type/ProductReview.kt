package com.alrato.sdk.graphql.type

import g5.ObjectType

class ProductReview {
  companion object {
    /**
     * Registers the name "ProductReview" only. No fields are set before build().
     */
    val type: ObjectType = ObjectType.Builder(
      name = "ProductReview"
    ).build()
  }
}
