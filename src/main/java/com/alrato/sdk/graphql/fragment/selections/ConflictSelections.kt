/*
 * Describes the selection set of a conflict fragment for Apollo: identifying fields, JSON
 * messages, a priority, a stock flag, two action lists, an enum type and a list of slot option
 * dates whose contents come from SlotOptionDatesTypeSelections. Every field selected here is
 * nullable.
 */
package com.alrato.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.ConflictType
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLInt
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.JSON
import com.alrato.sdk.graphql.type.SlotOptionDatesType

public object ConflictSelections {
  /**
   * Applied to each element of slotOptionDates: __typename lets the inline fragment on
   * SlotOptionDatesType match the element before its fields are read.
   */
  private val __slotOptionDates: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("SlotOptionDatesType",
        listOf("SlotOptionDatesType")).selections(SlotOptionDatesTypeSelections.__root).build()
  )

  /**
   * messages uses the JSON custom scalar, so its shape is not described here. resolutionActions
   * and prohibitedActions use list() without notNull, making them nullable lists of nullable
   * strings, so null, [] and [null] all fit.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("productId", GraphQLString.type).build(),
    CompiledField.Builder("lineNumber", GraphQLString.type).build(),
    CompiledField.Builder("messages", JSON.type).build(),
    CompiledField.Builder("priority", GraphQLInt.type).build(),
    CompiledField.Builder("outOfStock", GraphQLBoolean.type).build(),
    CompiledField.Builder("resolutionActions",
        GraphQLString.type.list()
      ).build(),
    CompiledField.Builder("prohibitedActions",
        GraphQLString.type.list()
      ).build(),
    CompiledField.Builder("itemId", GraphQLInt.type).build(),
    CompiledField.Builder("type", ConflictType.type).build(),
    CompiledField.Builder("slotOptionDates",
        SlotOptionDatesType.type.list()
      ).selections(__slotOptionDates).build()
  )
}
