/*
 * Selects the average rating as a nullable float and the review count as a nullable int, so either
 * may come back null.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLInt
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ProductReviewSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("averageRating", type = GraphQLFloat.type).build(),
		CompiledField.Builder("reviewCount", type = GraphQLInt.type).build()
	)
}
