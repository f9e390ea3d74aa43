package com.alrato.sdk.graphql.type

import graphql.LifecycleState

class GraphQLString {
  companion object {
    /**
     * kotlin.String is also the Kotlin type given for the ID scalar.
     */
    val type: LifecycleState = LifecycleState("String", "kotlin.String")
  }
}
