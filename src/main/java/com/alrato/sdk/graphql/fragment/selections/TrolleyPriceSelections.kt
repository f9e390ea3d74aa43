package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.notNull

/**
 * amount is wrapped with l_2.b, while currencyCode passes Currency.type bare; both trolley item
 * and promotion prices reuse this.
 */
object TrolleyPriceSelections {
  val __root: List<p_2> = listOf(
    j_2.Builder("amount", GraphQLFloat.type.notNull()).build(),
    j_2.Builder("currencyCode", Currency.type).build()
  )
}
