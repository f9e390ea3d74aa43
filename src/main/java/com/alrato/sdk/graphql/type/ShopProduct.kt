/*
 * Holds a shared ObjectType named "ShopProduct", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ShopProduct {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ShopProduct"
    ).build()
  }
}
