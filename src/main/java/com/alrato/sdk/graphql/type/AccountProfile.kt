/*
 * Holds one ObjectType descriptor named "AccountProfile", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AccountProfile {
  companion object {
    val type: ObjectType = ObjectType.Builder("AccountProfile").build()
  }
}
