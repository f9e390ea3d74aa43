package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * Both fields default to Input.Absent, so QuantityInput() with no arguments compiles.
 */
data class QuantityInput(
  val amount: Input<Double?> = Input.Absent,
  val uom: Input<String?> = Input.Absent
)
