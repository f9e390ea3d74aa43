/*
 * Holds a monetary amount as a Double together with its currency code.
 */
package com.alrato.sdk.graphql.fragment

data class Price(
  val amount: Double,
  val currencyCode: String,
)
