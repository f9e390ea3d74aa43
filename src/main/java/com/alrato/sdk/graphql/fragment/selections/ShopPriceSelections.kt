/*
 * Selects a required float amount and an optional Currency-typed currencyCode. Unlike
 * PriceSelections, the currency here is nullable and uses Currency rather than a plain string.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object ShopPriceSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("amount", GraphQLFloat.type.notNull()).build(),
		CompiledField.Builder("currencyCode", type = Currency.type).build()
	)
}
