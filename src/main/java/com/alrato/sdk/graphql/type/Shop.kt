/*
 * Holds a shared ObjectType named "Shop", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Shop {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Shop"
    ).build()
  }
}
