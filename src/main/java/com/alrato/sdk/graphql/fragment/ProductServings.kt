/*
 * Holds nullable max and min integers; neither is checked against the other.
 */
package com.alrato.sdk.graphql.fragment

public data class ProductServings(
  public val max: Int?,
  public val min: Int?
)
