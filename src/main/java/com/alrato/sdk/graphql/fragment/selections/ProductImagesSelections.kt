/*
 * Selects the same four nullable image strings as ProductImageSelections, ordered from small up to
 * extraLarge. None of them is required in the response.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ProductImagesSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("small", type = GraphQLString.type).build(),
		CompiledField.Builder("medium", type = GraphQLString.type).build(),
		CompiledField.Builder("large", type = GraphQLString.type).build(),
		CompiledField.Builder("extraLarge", type = GraphQLString.type).build()
	)
}
