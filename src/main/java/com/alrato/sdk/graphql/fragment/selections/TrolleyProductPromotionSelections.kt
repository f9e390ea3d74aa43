package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Discount
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Group
import com.alrato.sdk.graphql.type.Price
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

/**
 * Shares TrolleyPriceSelections.__root with TrolleyItemSelections, so a change to that price list
 * affects both.
 */
object TrolleyProductPromotionSelections {
  private val groups: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Group", listOf("Group")).b(GroupSelections.__root).a()
  )

  private val promotionUnitPrice: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(TrolleyPriceSelections.__root).a()
  )

  /**
   * Selects only type, with no __typename entry, unlike groups and promotionUnitPrice.
   */
  private val discount: List<p_2> = listOf(
    j_2.a_2("type", GraphQLString.type).c()
  )

  /**
   * groups is the only field wrapped, with l_2.a; all others pass their types bare.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("groups", l_2.a(Group.type)).d(groups).c(),
    j_2.a_2("ralteZoPromotion", GraphQLBoolean.type).c(),
    j_2.a_2("promotionDescription", GraphQLString.type).c(),
    j_2.a_2("promotionExpiryDate", GraphQLString.type).c(),
    j_2.a_2("promotionId", GraphQLInt.type).c(),
    j_2.a_2("promotionTypeCode", GraphQLString.type).c(),
    j_2.a_2("promotionUnitPrice", Price.type).d(promotionUnitPrice).c(),
    j_2.a_2("promotionalPricePerUnit", GraphQLString.type).c(),
    j_2.a_2("discount", Discount.type).d(discount).c(),
    j_2.a_2("hidden", GraphQLBoolean.type).c()
  )
}
