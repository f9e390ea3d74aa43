/*
 * Holds one ObjectType descriptor named "Campaign", built once in the companion object.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class Campaign {
  companion object {
    val type: ObjectType = ObjectType.Builder("Campaign").build()
  }
}
