/*
 * Selects a trolley item promotion's ID and description as strings, together with a
 * ShopTrolleyItemPromotionStatus value. All three are nullable, so none of them is required in the
 * response.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ShopTrolleyItemPromotionStatus
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

object ShopTrolleyItemPromotionSelections {
	val __root = listOf<CompiledSelection>(
		CompiledField.Builder("promotionId", GraphQLString.type).build(),
		CompiledField.Builder("promotionDescription", GraphQLString.type).build(),
		CompiledField.Builder("promotionStatus", ShopTrolleyItemPromotionStatus.type).build()
	)
}
