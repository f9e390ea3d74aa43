/*
 * Holds a numeric amount with its unit; either may be null.
 */
package com.alrato.sdk.graphql.fragment

data class Quantity(
  val amount: Double?,
  val uom: String?
)
