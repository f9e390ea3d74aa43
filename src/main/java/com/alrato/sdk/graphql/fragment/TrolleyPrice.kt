package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.Currency

// CHECKSTYLE:OFF
// @formatter:off -- Disables IntelliJ formatting
data class TrolleyPrice(
  val amount: Double,
  val currencyCode: Currency?
)

// @formatter:on
// CHECKSTYLE:ON
