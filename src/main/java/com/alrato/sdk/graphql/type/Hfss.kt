/*
 * Holds the Hfss ObjectType, built by name with no other builder settings.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Hfss {
  companion object {
    val type: ObjectType = ObjectType.Builder("Hfss").build()
  }
}
