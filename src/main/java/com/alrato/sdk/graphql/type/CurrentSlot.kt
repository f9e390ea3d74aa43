package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Exposes the Apollo ObjectType named "CurrentSlot" through a companion-level property.
 */
class CurrentSlot {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("CurrentSlot").build()
  }
}
