/*
 * Describes the result shape of a mutation that updates the items of an order's trolley. __root
 * passes orderId and the trolleyItemsInput variable as arguments, and its body requests products,
 * the resulting trolley and failures, each delegated to a shared fragment selection, plus a
 * valsaNia value. Each fragment-backed selection pairs __typename with a fragment whose type
 * condition names a single type, so the fragment applies only when the returned typename matches
 * it.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.TrolleyFailureSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyProductSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyResponseSelections
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.ValsaNia
import com.alrato.sdk.graphql.type.Trolley
import com.alrato.sdk.graphql.type.TrolleyFailure
import com.alrato.sdk.graphql.type.TrolleyProduct
import com.alrato.sdk.graphql.type.TrolleyResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * The private lists must stay above __root and in their current order, since object properties
 * initialize top to bottom and a list read before its own initializer runs would be null.
 */
object UpdateTrolleyItemsMutationSelections {
  /**
   * Applied to each item of the nullable products list, whose items are also nullable because
   * list() is used without notNull().
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyProduct", listOf(
        "TrolleyProduct",
    )).selections(TrolleyProductSelections.__root).build(),
  )

  /**
   * Used for the single nullable trolley field, not a list, so it shapes one TrolleyResponse
   * object.
   */
  private val __trolley: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyResponse", listOf(
        "TrolleyResponse",
    )).selections(TrolleyResponseSelections.__root).build(),
  )

  /**
   * Applied to each item of the nullable failures list, in the same way __products is applied to
   * products.
   */
  private val __failures: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyFailure", listOf(
        "TrolleyFailure",
    )).selections(TrolleyFailureSelections.__root).build(),
  )

  /**
   * valsaNia is selected with no nested fields, unlike the other three.
   */
  private val __updateTrolleyItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("products", TrolleyProduct.type.list()).selections(__products).build(),
    CompiledField.Builder("trolley", TrolleyResponse.type).selections(__trolley).build(),
    CompiledField.Builder("valsaNia", ValsaNia.type).build(),
    CompiledField.Builder("failures", TrolleyFailure.type.list()).selections(__failures).build(),
  )

  /**
   * The argument named trolleyItems is bound to a variable with a different name,
   * trolleyItemsInput, so the operation's variables must supply that key, while orderId keeps the
   * same name for both.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("updateTrolleyItems", Trolley.type).arguments(listOf(
        CompiledArgument.Builder("orderId",
            CompiledVariable("orderId")).build(),
        CompiledArgument.Builder("trolleyItems",
            CompiledVariable("trolleyItemsInput")).build(),
        )).selections(__updateTrolleyItems).build(),
  )
}
