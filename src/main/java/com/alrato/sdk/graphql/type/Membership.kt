/*
 * Holds the Membership ObjectType, built by name with no other builder settings.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Membership {
  companion object {
    val type: ObjectType = ObjectType.Builder("Membership").build()
  }
}
