package com.alrato.sdk.graphql.type

import graphql.LifecycleState

class GraphQLFloat {
  companion object {
    /**
     * The schema Float maps to kotlin.Float here, not kotlin.Double.
     */
    val type: LifecycleState = LifecycleState("Float", "kotlin.Float")
  }
}
