/*
 * Holds a shared ObjectType named "ProductServings", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductServings {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ProductServings"
    ).build()
  }
}
