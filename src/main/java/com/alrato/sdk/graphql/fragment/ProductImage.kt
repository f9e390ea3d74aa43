/*
 * Holds four image strings, any of which may be null.
 */
package com.alrato.sdk.graphql.fragment

public data class ProductImage(
  public val extraLarge: String?,
  public val large: String?,
  public val medium: String?,
  public val small: String?
)
