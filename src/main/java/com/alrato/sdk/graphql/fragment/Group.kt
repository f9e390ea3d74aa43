/*
 * Holds the Group fragment's single optional name.
 */
package com.alrato.sdk.graphql.fragment

data class Group(
  val name: String?,
)
