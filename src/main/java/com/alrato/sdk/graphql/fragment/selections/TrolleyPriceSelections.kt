package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.GraphQLFloat
import g5.j_2
import g5.l_2
import g5.p_2

/**
 * amount is wrapped with l_2.b, while currencyCode passes Currency.type bare; both trolley item
 * and promotion prices reuse this.
 */
object TrolleyPriceSelections {
  val __root: List<p_2> = listOf(
    j_2.a_2("amount", l_2.b(GraphQLFloat.type)).c(),
    j_2.a_2("currencyCode", Currency.type).c()
  )
}
