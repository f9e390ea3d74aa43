/*
 * Holds a trolley product category's optional id and name, each a nullable string.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyProductCategory(
  val id: String?,
  val name: String?
)
