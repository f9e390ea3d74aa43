/*
 * Declares the GraphQL ID scalar, carried in Kotlin as a plain kotlin.String.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
