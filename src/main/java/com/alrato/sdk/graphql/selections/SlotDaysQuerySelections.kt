package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.GraphQLBoolean
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price
import com.alrato.sdk.graphql.type.Slot
import com.alrato.sdk.graphql.type.SlotDay
import com.alrato.sdk.graphql.type.SlotDayFailure
import com.alrato.sdk.graphql.type.SlotDays
import com.alrato.sdk.graphql.type.SlotDaysFailureType
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

object SlotDaysQuerySelections {
  /**
   * currencyCode may be null while amount is always present, so a charge can arrive as an amount
   * with no currency code.
   */
  private val __charge = listOf<CompiledSelection>(
    CompiledField.Builder("currencyCode", Currency.type).build(),
    CompiledField.Builder("amount", CompiledGraphQL.notNull(GraphQLFloat.type)).build()
  )

  /**
   * id, start, end, status and grid type are required. shopByDateTime, charge and both flags may
   * be null, so a slot can carry no price.
   */
  private val __slots = listOf<CompiledSelection>(
    CompiledField.Builder("id", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("startDateTime", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("endDateTime", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("shopByDateTime", GraphQLString.type).build(),
    CompiledField.Builder("status", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("slotGridType", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("charge", Price.type).selections(__charge).build(),
    CompiledField.Builder("greenSlot", GraphQLBoolean.type).build(),
    CompiledField.Builder("valtaViaSlot", GraphQLBoolean.type).build()
  )

  /**
   * slots is a nullable list of non-null Slot entries. The list itself may be missing, but a null
   * element inside it fails parsing.
   */
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("id", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("branchId", CompiledGraphQL.notNull(GraphQLID.type)).build(),
    CompiledField.Builder("slotType", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("date", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledField.Builder("slots", CompiledGraphQL.list(CompiledGraphQL.notNull(Slot.type))).selections(__slots).build()
  )

  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("type", SlotDaysFailureType.type).build()
  )

  /**
   * variant is an optional plain string returned alongside content and failures.
   */
  private val __slotDays = listOf<CompiledSelection>(
    CompiledField.Builder("content", CompiledGraphQL.list(SlotDay.type)).selections(__content).build(),
    CompiledField.Builder("failures", CompiledGraphQL.list(SlotDayFailure.type)).selections(__failures).build(),
    CompiledField.Builder("variant", GraphQLString.type).build()
  )

  /**
   * slotDays reads a variable of the same name, slotDaysInput.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("slotDays", SlotDays.type).arguments(listOf(
      CompiledArgument.Builder("slotDaysInput", CompiledVariable(
              "slotDaysInput")).build()
    )).selections(__slotDays).build()
  )
}
