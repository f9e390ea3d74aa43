/*
 * Holds a shared ObjectType named "Restriction", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Restriction {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "Restriction"
    ).build()
  }
}
