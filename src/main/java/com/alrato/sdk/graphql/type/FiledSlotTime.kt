package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Exposes an Apollo ObjectType built under the name "FiledSlotTime", with no extra settings.
 */
class FiledSlotTime {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("FiledSlotTime").build()
  }
}
