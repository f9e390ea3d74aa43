/*
 * Selects the status part of a shop response: nullable transactionId and rescanId and a required
 * ShopStatus. These are the same three trailing fields as in ShopResponseSelections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.ShopStatus
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object ShopStatusResponseSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("transactionId", GraphQLID.type).build(),
		CompiledField.Builder("rescanId", GraphQLID.type).build(),
		CompiledField.Builder("status", ShopStatus.type.notNull()).build()
	)
}
