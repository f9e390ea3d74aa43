package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Provides the Apollo ObjectType named "FiledSlotTimesByGrid" through a companion property.
 */
class FiledSlotTimesByGrid {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("FiledSlotTimesByGrid").build()
  }
}
