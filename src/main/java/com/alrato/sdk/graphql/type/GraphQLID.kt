package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType as LifecycleState

class GraphQLID {
  companion object {
    /**
     * ID shares kotlin.String with the String scalar; only the schema name differs.
     */
    val type: LifecycleState = LifecycleState("ID", "kotlin.String")
  }
}
