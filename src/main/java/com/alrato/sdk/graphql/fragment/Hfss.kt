/*
 * Holds the Hfss fragment's single optional status flag: true, false or null.
 */
package com.alrato.sdk.graphql.fragment

data class Hfss(
  val status: Boolean?,
)
