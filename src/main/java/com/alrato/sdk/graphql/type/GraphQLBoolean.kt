package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType as LifecycleState

class GraphQLBoolean {
  companion object {
    /**
     * Pairs the schema scalar name with the Kotlin type name it maps to.
     */
    val type: LifecycleState = LifecycleState("Boolean", "kotlin.Boolean")
  }
}
