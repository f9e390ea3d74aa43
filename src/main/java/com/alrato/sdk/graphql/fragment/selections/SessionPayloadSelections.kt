/*
 * Selects the session payload: access and refresh token strings, customer and order IDs, an order
 * state string, a default branch ID and an int expiresIn. No field is marked notNull, so code
 * reading the payload must handle each one being null.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object SessionPayloadSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("accessToken", GraphQLString.type).build(),
		CompiledField.Builder("refreshToken", GraphQLString.type).build(),
		CompiledField.Builder("customerId", GraphQLID.type).build(),
		CompiledField.Builder("customerOrderId", GraphQLID.type).build(),
		CompiledField.Builder("customerOrderState", GraphQLString.type).build(),
		CompiledField.Builder("defaultBranchId", GraphQLID.type).build(),
		CompiledField.Builder("expiresIn", GraphQLInt.type).build()
	)
}
