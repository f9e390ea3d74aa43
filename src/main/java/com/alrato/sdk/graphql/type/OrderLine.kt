/*
 * Builds an Apollo ObjectType descriptor named OrderLine; instances hold no data.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class OrderLine() {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrderLine").build()
  }
}
