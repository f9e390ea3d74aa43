/*
 * Apollo compiled selections for the slot days query: slotDays takes the slotDaysInput variable
 * and returns days, failures and a variant string. Each day carries its slots, and each slot may
 * carry a charge. That gives a four-level tree, built from the innermost list outward because
 * object properties initialise in declaration order. All fields are listed directly, with no
 * fragments or __typename.
 */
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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object SlotDaysQuerySelections {
  /**
   * A charge, when present, must have an amount, read as a GraphQL Float; currencyCode may be
   * absent.
   */
  private val __charge = listOf<CompiledSelection>(
    CompiledField.Builder("currencyCode", Currency.type).build(),
    CompiledField.Builder("amount", GraphQLFloat.type.notNull()).build()
  )

  /**
   * The id, both date-times, status and slotGridType are required on every slot; shopByDateTime,
   * charge, greenSlot and valtaViaSlot may be null.
   */
  private val __slots = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("startDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("endDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("shopByDateTime", GraphQLString.type).build(),
    CompiledField.Builder("status", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("slotGridType", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("charge", Price.type).selections(__charge).build(),
    CompiledField.Builder("greenSlot", GraphQLBoolean.type).build(),
    CompiledField.Builder("valtaViaSlot", GraphQLBoolean.type).build()
  )

  /**
   * Slot.type.notNull().list() lets the slots list itself be null but rejects a null element,
   * whereas the outer content list allows both. For example, slots [null] fails to parse, while
   * content [null] is accepted.
   */
  private val __content = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("branchId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("slotType", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("date", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("slots", Slot.type.notNull().list()).selections(__slots).build()
  )

  /**
   * Both failure fields are nullable, as in the slot dates query.
   */
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("message", GraphQLString.type).build(),
    CompiledField.Builder("type", SlotDaysFailureType.type).build()
  )

  private val __slotDays = listOf<CompiledSelection>(
    CompiledField.Builder("content", SlotDay.type.list()).selections(__content).build(),
    CompiledField.Builder("failures", SlotDayFailure.type.list()).selections(__failures).build(),
    CompiledField.Builder("variant", GraphQLString.type).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("slotDays", SlotDays.type).arguments(listOf(
      CompiledArgument.Builder("slotDaysInput", CompiledVariable(
              "slotDaysInput")).build()
    )).selections(__slotDays).build()
  )
}
