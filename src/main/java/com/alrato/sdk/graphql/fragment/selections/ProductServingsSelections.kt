/*
 * Selects the max and min servings as nullable ints, so either bound may be absent from the
 * response.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLInt
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ProductServingsSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("max", type = GraphQLInt.type).build(),
		CompiledField.Builder("min", type = GraphQLInt.type).build()
	)
}
