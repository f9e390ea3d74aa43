package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType as LifecycleState

class JSON {
  companion object {
    /**
     * JSON maps to kotlin.Any, so no narrower Kotlin type is fixed for it.
     */
    val type: LifecycleState = LifecycleState("JSON", "kotlin.Any")
  }
}
