/*
 * Selects a required float `amount` and a required string `currencyCode` for the price fragment.
 * OrderSelections spreads this fragment into its totalPrice, toPay and paid fields.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PriceSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("amount", GraphQLFloat.type.notNull()).build(),
		CompiledField.Builder("currencyCode", GraphQLString.type.notNull()).build()
	)
}
