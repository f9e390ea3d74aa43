package com.alrato.sdk.graphql.type

import graphql.LifecycleState

class JSON {
  companion object {
    /**
     * JSON maps to kotlin.Any, so no narrower Kotlin type is fixed for it.
     */
    val type: LifecycleState = LifecycleState("JSON", "kotlin.Any")
  }
}
