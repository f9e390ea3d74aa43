/*
 * Holds one ObjectType descriptor named "Addressee", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Addressee {
  companion object {
    val type: ObjectType = ObjectType.Builder("Addressee").build()
  }
}
