/*
 * Apollo compiled selections for the slot dates query: slotDates takes the slotDatesInput variable
 * and returns a content list of dates and a failures list. Unlike the trolley and shop queries, it
 * selects every field directly, with no __typename or fragments, and every selected field and list
 * is nullable.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SlotDate
import com.alrato.sdk.graphql.type.SlotDateFailure
import com.alrato.sdk.graphql.type.SlotDates
import com.alrato.sdk.graphql.type.SlotDatesFailureType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list

object SlotDatesQuerySelections {
  /**
   * id and dayOfWeek are plain strings, so no date parsing happens at this layer.
   */
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("dayOfWeek", GraphQLString.type).build()
  )

  /**
   * type is read as the SlotDatesFailureType enum, alongside a free-text message.
   */
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("type", SlotDatesFailureType.type).build()
  )

  private val __slotDates = listOf<CompiledSelection>(
    CompiledField.Builder("content", SlotDate.type.list()).selections(__content).build(),
    CompiledField.Builder("failures", SlotDateFailure.type.list()).selections(__failures).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("slotDates", SlotDates.type).arguments(listOf(
      CompiledArgument.Builder("slotDatesInput", CompiledVariable(
              "slotDatesInput")).build()
    )).selections(__slotDates).build()
  )
}
