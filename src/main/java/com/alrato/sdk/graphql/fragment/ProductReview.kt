/*
 * Holds an optional average rating and an optional review count.
 */
package com.alrato.sdk.graphql.fragment

public data class ProductReview(
  public val averageRating: Double?,
  public val reviewCount: Int?
)
