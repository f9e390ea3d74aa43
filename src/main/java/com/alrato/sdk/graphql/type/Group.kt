/*
 * Holds the Group ObjectType, built by name with no other builder settings.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Group {
  companion object {
    val type: ObjectType = ObjectType.Builder("Group").build()
  }
}
