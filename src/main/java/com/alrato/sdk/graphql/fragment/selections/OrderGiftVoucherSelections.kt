/*
 * Describes a gift voucher fragment: a required serial number, an optional status string and a
 * required value priced through PriceSelections.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderPrice

public object OrderGiftVoucherSelections {
  /**
   * Selection for value: __typename followed by an inline fragment on OrderPrice that uses
   * PriceSelections.__root.
   */
  private val __value: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderPrice", listOf("OrderPrice")).selections(
        PriceSelections.__root
      ).build()
  )

  /**
   * serialNumber and value are non-null, while status may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("serialNumber", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("status", GraphQLString.type).build(),
    CompiledField.Builder("value",
        OrderPrice.type.notNull()
      ).selections(__value).build()
  )
}
