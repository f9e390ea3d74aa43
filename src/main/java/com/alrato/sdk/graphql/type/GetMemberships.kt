package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds only a companion ObjectType named "GetMemberships", built with Apollo's builder.
 */
class GetMemberships {
  companion object {
    val `type`: ObjectType = ObjectType.Builder("GetMemberships").build()
  }
}
