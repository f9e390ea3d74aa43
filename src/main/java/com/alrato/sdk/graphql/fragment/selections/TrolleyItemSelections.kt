package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.Quantity
import g5.j_2
import g5.k_2
import g5.l_2
import g5.p_2

/**
 * Uses QuantitySelections and TrolleyPriceSelections, not the Shop variants, and keeps its nested
 * lists above __root for initialisation order.
 */
object TrolleyItemSelections {
  private val quantity: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Quantity", listOf("Quantity")).b(QuantitySelections.__root).a()
  )

  private val totalPrice: List<p_2> = listOf(
    j_2.a_2("__typename", l_2.b(GraphQLString.type)).c(),
    k_2.a_2("Price", listOf("Price")).b(TrolleyPriceSelections.__root).a()
  )

  /**
   * Only the two promotion lists use l_2; every other field passes its type bare. reservedQuantity
   * is GraphQLFloat while trolleyItemId is GraphQLInt.
   */
  val __root: List<p_2> = listOf(
    j_2.a_2("canSubstitute", GraphQLBoolean.type).c(),
    j_2.a_2("lineNumber", GraphQLString.type).c(),
    j_2.a_2("noteToShopper", GraphQLString.type).c(),
    j_2.a_2("personalisedMessage", GraphQLString.type).c(),
    j_2.a_2("quantity", Quantity.type).d(quantity).c(),
    j_2.a_2("reservedQuantity", GraphQLFloat.type).c(),
    j_2.a_2("totalPrice", Price.type).d(totalPrice).c(),
    j_2.a_2("triggeredPromotions", l_2.a(GraphQLString.type)).c(),
    j_2.a_2("trolleyItemId", GraphQLInt.type).c(),
    j_2.a_2("untriggeredPromotions", l_2.a(GraphQLString.type)).c()
  )
}
