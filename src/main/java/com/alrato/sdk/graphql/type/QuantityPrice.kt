/*
 * Holds a shared ObjectType named "QuantityPrice", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class QuantityPrice {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "QuantityPrice"
    ).build()
  }
}
