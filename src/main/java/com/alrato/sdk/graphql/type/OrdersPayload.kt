/*
 * Holds a shared ObjectType named "OrdersPayload", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class OrdersPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "OrdersPayload"
    ).build()
  }
}
