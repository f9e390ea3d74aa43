/*
 * Selects a nullable float amount and a nullable unit string, the same two fields and types that
 * QuantitySelections picks.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ShopQuantitySelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("amount", GraphQLFloat.type).build(),
		CompiledField.Builder("uom", GraphQLString.type).build()
	)
}
