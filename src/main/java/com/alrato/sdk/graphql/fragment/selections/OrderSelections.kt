/*
 * Builds Apollo's compiled selection tree for an order fragment. `__root` lists the top-level
 * order fields, and each object-typed field points at a private sub-list that describes its
 * children. Price and slot children do not list their own fields. Instead they spread the price
 * and slot fragments through a `__typename` field plus a CompiledFragment, so edits to those
 * fragments flow into this tree. Each private list is declared above the list that reads it,
 * because Kotlin runs an object's property initialisers from top to bottom.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.ActualTotals
import com.alrato.sdk.graphql.type.EstimatedTotals
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Link
import com.alrato.sdk.graphql.type.OrderLine
import com.alrato.sdk.graphql.type.OrderPrice
import com.alrato.sdk.graphql.type.OrderSlot
import com.alrato.sdk.graphql.type.Totals
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object OrderSelections {
	/**
	 * Each link's rel, title and href are required strings, but the surrounding `links` list and
	 * its entries may be null.
	 */
	private val links = listOf<CompiledSelection>(
		CompiledField.Builder("rel", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("href", GraphQLString.type.notNull()).build()
	)

	/**
	 * `__typename` is selected next to the fragment because a CompiledFragment applies only when
	 * the object's type name is in its possible types, here just OrderPrice.
	 */
	private val totalPrice = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(PriceSelections.__root).build()
	)

	private val toPay = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(PriceSelections.__root).build()
	)

	/**
	 * Both estimated prices use OrderPrice without notNull, so either may be null in the response.
	 * totalPrice and toPay must stay above this line so they are initialised when it reads them.
	 */
	private val estimated = listOf<CompiledSelection>(
		CompiledField.Builder("totalPrice", OrderPrice.type).selections(totalPrice).build(),
		CompiledField.Builder("toPay", OrderPrice.type).selections(toPay).build()
	)

	private val paid = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(PriceSelections.__root).build()
	)

	private val actual = listOf<CompiledSelection>(
		CompiledField.Builder("paid", OrderPrice.type).selections(paid).build()
	)

	/**
	 * Groups the estimated and actual branches. Moving `estimated` or `actual` below this
	 * declaration would give this list a null child at initialisation.
	 */
	private val totals = listOf<CompiledSelection>(
		CompiledField.Builder("estimated", EstimatedTotals.type).selections(estimated).build(),
		CompiledField.Builder("actual", ActualTotals.type).selections(actual).build()
	)

	private val slots = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("OrderSlot", listOf("OrderSlot")).selections(OrderSlotSelections.__root).build()
	)

	/**
	 * Order lines carry only their required line number here, and no further line details are
	 * selected.
	 */
	private val orderLines = listOf<CompiledSelection>(
		CompiledField.Builder("lineNumber", GraphQLString.type.notNull()).build()
	)

	/**
	 * Public entry point for the order fragment. Fields marked notNull are required, while links,
	 * totals, slots, containsEntertainingLines and orderLines may be null. The three list fields
	 * use list() without notNull, so the list and each of its entries may be null.
	 */
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("customerOrderId", GraphQLID.type.notNull()).build(),
		CompiledField.Builder("status", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("created", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("lastUpdated", GraphQLString.type.notNull()).build(),
		CompiledField.Builder("links", Link.type.list()).selections(links).build(),
		CompiledField.Builder("totals", Totals.type).selections(totals).build(),
		CompiledField.Builder("slots", OrderSlot.type.list()).selections(slots).build(),
		CompiledField.Builder("containsEntertainingLines", GraphQLBoolean.type).build(),
		CompiledField.Builder("orderLines", OrderLine.type.list()).selections(orderLines).build()
	)
}
