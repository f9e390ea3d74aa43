/*
 * Holds a shared ObjectType named "Price", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Price {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Price"
    ).build()
  }
}
