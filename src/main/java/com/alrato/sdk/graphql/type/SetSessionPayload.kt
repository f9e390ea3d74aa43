/*
 * Holds one shared ObjectType named "SetSessionPayload", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SetSessionPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "SetSessionPayload"
    ).build()
  }
}
