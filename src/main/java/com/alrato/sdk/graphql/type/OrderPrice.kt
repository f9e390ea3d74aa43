/*
 * Builds an Apollo ObjectType descriptor named OrderPrice; instances hold no data.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class OrderPrice() {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderPrice").build()
  }
}
