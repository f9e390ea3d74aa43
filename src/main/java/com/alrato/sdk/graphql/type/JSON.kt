/*
 * Declares the JSON scalar, typed as kotlin.Any rather than a concrete class.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class JSON {
  companion object {
    val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
  }
}
