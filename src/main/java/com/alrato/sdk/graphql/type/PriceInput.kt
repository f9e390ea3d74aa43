package com.alrato.sdk.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * amount is the only required argument. currencyCode defaults to Optional.Absent when omitted.
 */
data class PriceInput(
  val amount: Double,
  val currencyCode: Optional<Currency?> = Optional.Absent
)
