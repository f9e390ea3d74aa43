/*
 * Holds one shared ObjectType named "SetSessionFailure", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class SetSessionFailure {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "SetSessionFailure"
    ).build()
  }
}
