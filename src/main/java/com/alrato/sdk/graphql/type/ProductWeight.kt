/*
 * Holds a shared ObjectType named "ProductWeight", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ProductWeight {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ProductWeight"
    ).build()
  }
}
