package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Provides the Apollo ObjectType descriptor named "EstimatedTotals" from its companion object.
 */
class EstimatedTotals {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("EstimatedTotals").build()
  }
}
