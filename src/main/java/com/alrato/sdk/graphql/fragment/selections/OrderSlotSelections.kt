/*
 * Describes the fields selected for one order slot, which OrderSelections spreads into each entry
 * of an order's slots list. Both address fields spread the shared address fragment, through
 * `__typename` and a CompiledFragment limited to OrderAddress.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderAddress
import com.alrato.sdk.graphql.type.OrderSlotStatus
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object OrderSlotSelections {
	/**
	 * branchAddress and deliveryAddress have the same content. Both must stay above __root, which
	 * reads them while it is initialised.
	 */
	private val branchAddress = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderAddress", listOf("OrderAddress")).selections(OrderAddressSelections.__root).build()
	)

	private val deliveryAddress = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderAddress", listOf("OrderAddress")).selections(OrderAddressSelections.__root).build()
	)

	/**
	 * The first six fields are required. melbeLioCutoffDateTime, deliveryAddress and status use
	 * the named `type =` argument without notNull, so each of them may be null in a slot.
	 */
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("branchId", GraphQLInt.type.notNull()).build(),
		CompiledField.Builder("branchName", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("branchAddress", OrderAddress.type.notNull()).selections(branchAddress).build(),
		CompiledField.Builder("type", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("startDateTime", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("endDateTime", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("melbeLioCutoffDateTime", type = GraphQLString.type).build(),
		CompiledField.Builder("deliveryAddress", type = OrderAddress.type).selections(deliveryAddress).build(),
		CompiledField.Builder("status", type = OrderSlotStatus.type).build()
	)
}
