/*
 * Describes the currentSlot query: a single CurrentSlot object with identifiers, the slot window
 * and deadline timestamps as strings, and a nested deliveryCharge price. The nullability wrappers
 * record which values may be absent in a response.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.CurrentSlot
import com.alrato.sdk.graphql.type.GraphQLFloat
import com.alrato.sdk.graphql.type.GraphQLID
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.Price

object CurrentSlotQuerySelections {
  /**
   * amount is a non-null float while currencyCode may be null, so a price can arrive without a
   * currency.
   */
  private val __deliveryCharge: List<CompiledSelection> = listOf(
    CompiledField.Builder("amount", GraphQLFloat.type.notNull()).build(),
    CompiledField.Builder("currencyCode", Currency.type).build()
  )

  /**
   * Only addressId, postcode and shopByDateTime are nullable here. Every other field is wrapped in
   * notNull(), including deliveryCharge.
   */
  private val __currentSlot: List<CompiledSelection> = listOf(
    CompiledField.Builder("slotType", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("branchId", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("addressId", GraphQLID.type).build(),
    CompiledField.Builder("postcode", GraphQLString.type).build(),
    CompiledField.Builder("startDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("endDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("expiryDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("orderCutoffDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("melbeLioCutoffDateTime", GraphQLString.type.notNull()).build(),
    CompiledField.Builder("shopByDateTime", GraphQLString.type).build(),
    CompiledField.Builder("deliveryCharge", Price.type.notNull()).selections(__deliveryCharge).build(),
    CompiledField.Builder("slotGridType", GraphQLString.type.notNull()).build()
  )

  /**
   * currentSlot itself is nullable, so the whole object can be null even though most of its inner
   * fields are non-null. The currentSlotInput argument reads the input variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("currentSlot", CurrentSlot.type)
        .arguments(listOf(
            CompiledArgument.Builder("currentSlotInput", CompiledVariable("input")).build()
        ))
        .selections(__currentSlot)
        .build()
  )
}
