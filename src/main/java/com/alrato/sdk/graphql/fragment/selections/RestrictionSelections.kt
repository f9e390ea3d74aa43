/*
 * Selects a restriction's available dates as a nullable list of nullable AvailableDate objects.
 * Each entry takes its fields from AvailableDateSelections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.AvailableDate
import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object RestrictionSelections {
	/**
	 * Applied to every entry of the list. The fragment is used only for entries whose `__typename`
	 * is AvailableDate, and it must stay above __root for initialisation order.
	 */
	private val `availableDates` = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("AvailableDate", listOf("AvailableDate")).selections(AvailableDateSelections.__root).build()
	)

	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("availableDates", AvailableDate.type.list()).selections(`availableDates`).build()
	)
}
