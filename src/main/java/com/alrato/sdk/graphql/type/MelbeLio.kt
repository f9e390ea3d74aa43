/*
 * Holds one ObjectType descriptor named "MelbeLio", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class MelbeLio {
  companion object {
    val type: ObjectType = ObjectType.Builder("MelbeLio").build()
  }
}
