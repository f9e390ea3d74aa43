/*
 * Selects four nullable image strings, from extraLarge down to small, so any size may be absent.
 * ProductImagesSelections selects the same four fields in the reverse order.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ProductImageSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("extraLarge", type = GraphQLString.type).build(),
		CompiledField.Builder("large", type = GraphQLString.type).build(),
		CompiledField.Builder("medium", type = GraphQLString.type).build(),
		CompiledField.Builder("small", type = GraphQLString.type).build()
	)
}
