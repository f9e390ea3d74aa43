/*
 * Provides the Apollo ObjectType descriptor named "Conflict" through a companion property.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Conflict {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("Conflict").build()
  }
}
