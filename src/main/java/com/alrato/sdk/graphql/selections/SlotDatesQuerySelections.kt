package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.SlotDate
import com.alrato.sdk.graphql.type.SlotDateFailure
import com.alrato.sdk.graphql.type.SlotDates
import com.alrato.sdk.graphql.type.SlotDatesFailureType
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

/**
 * Every field here is nullable, including id and dayOfWeek. In SlotDaysQuerySelections, by
 * contrast, ids are non-null.
 */
object SlotDatesQuerySelections {
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLString.type).build(),
    CompiledField.Builder("dayOfWeek", GraphQLString.type).build()
  )

  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("type", SlotDatesFailureType.type).build()
  )

  private val __slotDates = listOf<CompiledSelection>(
    CompiledField.Builder("content", CompiledGraphQL.list(SlotDate.type)).selections(__content).build(),
    CompiledField.Builder("failures", CompiledGraphQL.list(SlotDateFailure.type)).selections(__failures).build()
  )

  /**
   * slotDates reads a variable of the same name. content and failures are independent nullable
   * lists, so either, both or neither may be present.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("slotDates", SlotDates.type).arguments(listOf(
      CompiledArgument.Builder("slotDatesInput", CompiledVariable(
              "slotDatesInput")).build()
    )).selections(__slotDates).build()
  )
}
