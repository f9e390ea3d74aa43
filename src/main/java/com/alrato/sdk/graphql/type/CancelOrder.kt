/*
 * Holds one ObjectType descriptor named "CancelOrder", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class CancelOrder {
  companion object {
    val type: ObjectType = ObjectType.Builder("CancelOrder").build()
  }
}
