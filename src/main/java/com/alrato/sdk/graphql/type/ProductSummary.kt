/*
 * Exposes the Apollo ObjectType that describes the GraphQL type ProductSummary.
 */
package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.ObjectType

public class ProductSummary {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ProductSummary").build()
  }
}
