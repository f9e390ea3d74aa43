package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType as LifecycleState

class GraphQLInt {
  companion object {
    /**
     * Follows the same schema-name-then-Kotlin-type pattern as the other scalar holders.
     */
    val type: LifecycleState = LifecycleState("Int", "kotlin.Int")
  }
}
