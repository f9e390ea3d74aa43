package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import g5.CompiledField
import g5.CompiledSelection
import g5.notNull

object PersonalisedMessageSelections {
	/**
	 * The only field, message, is non-null, so a null value breaks the declared type.
	 */
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("message", GraphQLString.type.notNull()).build()
	)
}
