/*
 * Selects only `message`, marked as a non-null string, as the whole personalised message fragment.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object PersonalisedMessageSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("message", GraphQLString.type.notNull()).build()
	)
}
