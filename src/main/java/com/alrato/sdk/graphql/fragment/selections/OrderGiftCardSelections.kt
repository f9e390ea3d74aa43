/*
 * Describes a gift card fragment: a required serial number and two optional price objects, each
 * read through PriceSelections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderPrice

public object OrderGiftCardSelections {
  /**
   * Sub-selection for remainingBalance. Its content is identical to __amountToDeduct: both check
   * __typename and then apply the inline fragment on OrderPrice.
   */
  private val __remainingBalance: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Selection for amountToDeduct, matched on the OrderPrice type and filled from
   * PriceSelections.__root.
   */
  private val __amountToDeduct: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * Only serialNumber is non-null; remainingBalance and amountToDeduct may both be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("serialNumber", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("remainingBalance",
        OrderPrice.type
      ).selections(__remainingBalance).build(),
    CompiledField.Builder("amountToDeduct", OrderPrice.type).selections(__amountToDeduct).build()
  )
}
