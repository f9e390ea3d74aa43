/*
 * Holds a shared ObjectType named "PersonalisedInfo", built with a name and no fields.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

class PersonalisedInfo {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "PersonalisedInfo"
    ).build()
  }
}
