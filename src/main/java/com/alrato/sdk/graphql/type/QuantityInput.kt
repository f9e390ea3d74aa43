package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Both fields default to Optional.Absent, so QuantityInput() with no arguments compiles.
 */
data class QuantityInput(
  val amount: Optional<Double?> = Optional.Absent,
  val uom: Optional<String?> = Optional.Absent
)
