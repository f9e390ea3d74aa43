package com.alrato.sdk.graphql.fragment.selections

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/**
 * amount is wrapped with notNull(), while currencyCode passes Currency.type bare; both trolley item
 * and promotion prices reuse this.
 */
object TrolleyPriceSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("amount", GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder("currencyCode", Currency.type).build()
  )
}
