/*
 * Holds a shared ObjectType named "Quantity", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Quantity {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Quantity"
    ).build()
  }
}
