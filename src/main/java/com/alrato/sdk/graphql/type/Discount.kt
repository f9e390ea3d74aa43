package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds only a companion ObjectType named "Discount", built with Apollo's builder.
 */
class Discount {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("Discount").build()
  }
}
