/*
 * Pairs a required numeric amount with an optional currency code.
 */
package com.alrato.sdk.graphql.fragment

import com.alrato.sdk.graphql.type.Currency

data class ShopPrice(
  val amount: Double,
  val currencyCode: Currency?
)
