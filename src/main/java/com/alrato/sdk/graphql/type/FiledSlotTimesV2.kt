package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Exposes the Apollo ObjectType named "FiledSlotTimesV2" through a companion-level property.
 */
class FiledSlotTimesV2 {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("FiledSlotTimesV2").build()
  }
}
