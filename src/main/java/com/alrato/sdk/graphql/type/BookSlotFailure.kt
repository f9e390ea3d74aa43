/*
 * Holds one ObjectType descriptor named "BookSlotFailure", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class BookSlotFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder("BookSlotFailure").build()
  }
}
