/*
 * Pairs a price with a quantity. `__root` selects both as nullable objects, and each one spreads a
 * fragment from elsewhere: TrolleyPriceSelections for the price and QuantitySelections for the
 * quantity. Each spread is gated on the object's `__typename`.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.Quantity
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object QuantityPriceSelections {
	/**
	 * Declared above __root so this list exists when __root's initialiser reads it. The backticks
	 * around the name do not change it.
	 */
	private val `price` = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("Price", listOf("Price")).selections(TrolleyPriceSelections.__root).build()
	)

	/**
	 * The Quantity fragment applies only when `__typename` is Quantity, and it contributes the
	 * fields listed in QuantitySelections.
	 */
	private val `quantity` = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("Quantity", listOf("Quantity")).selections(QuantitySelections.__root).build()
	)

	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("price", Price.type).selections(price).build(),
		CompiledField.Builder("quantity", Quantity.type).selections(quantity).build()
	)
}
