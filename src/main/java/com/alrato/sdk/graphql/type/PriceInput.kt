package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional as Input

/**
 * amount is the only required argument. currencyCode defaults to Input.Absent when omitted.
 */
data class PriceInput(
  val amount: Double,
  val currencyCode: Input<Currency?> = Input.Absent
)
