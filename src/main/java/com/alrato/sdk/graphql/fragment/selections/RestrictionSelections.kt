package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.AvailableDate
import com.alrato.sdk.graphql.type.GraphQLString
import g5.CompiledField
import g5.CompiledFragment
import g5.CompiledSelection
import g5.list
import g5.notNull

object RestrictionSelections {
	/**
	 * Each available date comes through AvailableDateSelections, alongside __typename, and must be
	 * declared before __root.
	 */
	private val `availableDates` = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("AvailableDate", listOf("AvailableDate")).selections(AvailableDateSelections.__root).build()
	)

	/**
	 * The list and its entries are both nullable.
	 */
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("availableDates", AvailableDate.type.list()).selections(`availableDates`).build()
	)
}
