/*
 * Holds one ObjectType descriptor named "ActualTotals", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class ActualTotals {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActualTotals").build()
  }
}
