package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.OrderFailureSelections
import com.alrato.sdk.graphql.type.MelbeLio
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderFailure
import g5.CompiledArgument
import g5.CompiledField
import g5.CompiledFragment
import g5.CompiledGraphQL
import g5.CompiledSelection
import g5.CompiledVariable

/**
 * The customerOrderId argument is fed from a variable named input, not customerOrderId. Renaming
 * either side breaks the binding.
 */
object InitiateMelbeLioMutationSelections {
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", CompiledGraphQL.notNull(GraphQLString.type)).build(),
    CompiledFragment.Builder("OrderFailure", listOf("OrderFailure")).selections(OrderFailureSelections.__root).build()
  )

  /**
   * Only failures are requested, so the response carries no other data about the amended order.
   */
  private val __melbeLio = listOf<CompiledSelection>(
    CompiledField.Builder("failures", CompiledGraphQL.list(OrderFailure.type)).selections(__failures).build()
  )

  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("melbeLio", MelbeLio.type).arguments(listOf(
      CompiledArgument.Builder("customerOrderId", CompiledVariable(
              "input")).build()
    )).selections(__melbeLio).build()
  )
}
