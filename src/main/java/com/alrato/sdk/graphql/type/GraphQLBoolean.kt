/*
 * Declares the GraphQL Boolean scalar as a CustomScalarType backed by kotlin.Boolean.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
