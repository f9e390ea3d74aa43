/*
 * Describes the bookSlot mutation's response. It reads the slot deadline timestamps as strings, a
 * variant string, and a failures list whose entries pair a BookSlotFailureType enum with a
 * message.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.alrato.sdk.graphql.type.BookSlot
import com.alrato.sdk.graphql.type.BookSlotFailure
import com.alrato.sdk.graphql.type.BookSlotFailureType
import com.alrato.sdk.graphql.type.GraphQLString

object BookSlotMutationSelections {
  /**
   * type is an enum here, unlike the plain-string failure type in AddAddressMutationSelections.
   */
  private val __failures: List<CompiledSelection> = listOf(
    CompiledField.Builder("type", BookSlotFailureType.type).build(),
    CompiledField.Builder("message", GraphQLString.type).build()
  )

  private val __bookSlot: List<CompiledSelection> = listOf(
    CompiledField.Builder("slotExpiryDateTime", GraphQLString.type).build(),
    CompiledField.Builder("orderCutoffDateTime", GraphQLString.type).build(),
    CompiledField.Builder("melbeLioCutoffDateTime", GraphQLString.type).build(),
    CompiledField.Builder("shopByDateTime", GraphQLString.type).build(),
    CompiledField.Builder("failures", BookSlotFailure.type.list()).selections(__failures).build(),
    CompiledField.Builder("variant", GraphQLString.type).build()
  )

  /**
   * The GraphQL argument is bookSlotInput but the variable is input, so callers must supply a
   * variable named input. Renaming either side alone breaks the binding.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("bookSlot", BookSlot.type)
        .arguments(listOf(
            CompiledArgument.Builder("bookSlotInput", CompiledVariable("input")).build()
        ))
        .selections(__bookSlot)
        .build()
  )
}
