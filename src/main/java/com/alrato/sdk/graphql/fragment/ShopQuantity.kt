/*
 * Pairs an optional numeric amount with an optional unit string.
 */
package com.alrato.sdk.graphql.fragment

data class ShopQuantity(
  val amount: Double?,
  val uom: String?
)
