/*
 * Holds the nullable substitutionsProhibited flag read by its response adapter.
 */
package com.alrato.sdk.graphql.fragment

internal data class ProductSummary(
  val substitutionsProhibited: Boolean?,
)
