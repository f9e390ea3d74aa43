/*
 * Holds the Link ObjectType, built by name with no other builder settings.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Link {
  companion object {
    val type: ObjectType = ObjectType.Builder("Link").build()
  }
}
