/*
 * Holds the nullable cookingStatus string read by its response adapter.
 */
package com.alrato.sdk.graphql.fragment

internal data class ProductContents(
  val cookingStatus: String?,
)
