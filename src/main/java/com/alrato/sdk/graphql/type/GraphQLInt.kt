/*
 * Declares the GraphQL Int scalar as a CustomScalarType backed by kotlin.Int.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
