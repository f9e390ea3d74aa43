/*
 * Holds one ObjectType descriptor named "BookSlot", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BookSlot {
  companion object {
    val type: ObjectType = ObjectType.Builder("BookSlot").build()
  }
}
