/*
 * Holds small, medium, large and extraLarge image strings, each nullable.
 */
package com.alrato.sdk.graphql.fragment

public data class ProductImages(
  public val small: String?,
  public val medium: String?,
  public val large: String?,
  public val extraLarge: String?
)
