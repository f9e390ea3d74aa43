package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Discount
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Group
import com.alrato.sdk.graphql.type.Price
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Shares TrolleyPriceSelections.__root with TrolleyItemSelections, so a change to that price list
 * affects both.
 */
object TrolleyProductPromotionSelections {
  private val groups: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Group", listOf("Group")).selections(GroupSelections.__root).build()
  )

  private val promotionUnitPrice: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("Price", listOf("Price")).selections(TrolleyPriceSelections.__root).build()
  )

  /**
   * Selects only type, with no __typename entry, unlike groups and promotionUnitPrice.
   */
  private val discount: List<p_2> = listOf(
    j_2.Builder("type", GraphQLString.type).build()
  )

  /**
   * groups is the only field wrapped, with l_2.a; all others pass their types bare.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("groups", Group.type.list()).selections(groups).build(),
    j_2.Builder("ralteZoPromotion", GraphQLBoolean.type).build(),
    j_2.Builder("promotionDescription", GraphQLString.type).build(),
    j_2.Builder("promotionExpiryDate", GraphQLString.type).build(),
    j_2.Builder("promotionId", GraphQLInt.type).build(),
    j_2.Builder("promotionTypeCode", GraphQLString.type).build(),
    j_2.Builder("promotionUnitPrice", Price.type).selections(promotionUnitPrice).build(),
    j_2.Builder("promotionalPricePerUnit", GraphQLString.type).build(),
    j_2.Builder("discount", Discount.type).selections(discount).build(),
    j_2.Builder("hidden", GraphQLBoolean.type).build()
  )
}
