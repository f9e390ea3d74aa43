/*
 * Holds a shared ObjectType named "ProductImage", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductImage {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ProductImage"
    ).build()
  }
}
