/*
 * Carries a single required customerOrderId string, which has no default value.
 */
package com.alrato.sdk.graphql.type

data class CurrentSlotInput(
  val customerOrderId: String
)
