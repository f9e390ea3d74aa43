/*
 * Holds a shared ObjectType named "ProductReview", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductReview {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ProductReview"
    ).build()
  }
}
