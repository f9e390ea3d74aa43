/*
 * Holds one ObjectType descriptor named "AvailableDate", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AvailableDate {
  companion object {
    val type: ObjectType = ObjectType.Builder("AvailableDate").build()
  }
}
