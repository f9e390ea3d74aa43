/*
 * Describes a shop response with a required id, branchId, trolley and status, plus optional
 * transactionId and rescanId. The trolley's contents come from ShopTrolleySelections, spread
 * through the private `trolley` list.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopStatus
import com.alrato.sdk.graphql.type.ShopTrolley
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object ShopResponseSelections {
	/**
	 * Must stay above __root, which reads this list during initialisation. The fragment applies
	 * only when `__typename` equals ShopTrolley.
	 */
	private val `trolley` = listOf<CompiledSelection>(
		CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
		CompiledFragment.Builder("ShopTrolley", listOf("ShopTrolley")).selections(ShopTrolleySelections.__root).build()
	)

	/**
	 * The last three fields match ShopStatusResponseSelections in name, type and nullability.
	 */
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
		CompiledField.Builder("branchId", GraphQLID.type.notNull()).build(),
		CompiledField.Builder("trolley", ShopTrolley.type.notNull()).selections(`trolley`).build(),
		CompiledField.Builder("transactionId", type = GraphQLID.type).build(),
		CompiledField.Builder("rescanId", type = GraphQLID.type).build(),
		CompiledField.Builder("status", ShopStatus.type.notNull()).build()
	)
}
