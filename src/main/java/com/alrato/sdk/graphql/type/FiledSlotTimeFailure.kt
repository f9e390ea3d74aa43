package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds a companion ObjectType named "FiledSlotTimeFailure", built by Apollo's ObjectType.Builder.
 */
class FiledSlotTimeFailure {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("FiledSlotTimeFailure").build()
  }
}
