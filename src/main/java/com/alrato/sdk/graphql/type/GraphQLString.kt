/*
 * Declares the GraphQL String scalar as a CustomScalarType backed by kotlin.String.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
