/*
 * Maps each sort direction to the one-character prefix held in value.
 */
package com.alrato.sdk.services.orders.model

@Suppress("unused")
enum class SortBy(
  val value: String,
) {
  ASCENDING("+"),
  DESCENDING("-")
}
