/*
 * Apollo compiled selections for the melbeLio mutation, which reads back nothing but a failures
 * list. Each failure pairs __typename with the OrderFailure fragment, so OrderFailureSelections
 * fields are read only for elements typed OrderFailure.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.OrderFailureSelections
import com.alrato.sdk.graphql.type.MelbeLio
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderFailure
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object InitiateMelbeLioMutationSelections {
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderFailure", listOf("OrderFailure")).selections(OrderFailureSelections.__root).build()
  )

  private val __melbeLio = listOf<CompiledSelection>(
    CompiledField.Builder("failures", OrderFailure.type.list()).selections(__failures).build()
  )

  /**
   * The schema argument is customerOrderId, but the operation variable is named input, so callers
   * supply the id under input; the MelbeLio result itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("melbeLio", MelbeLio.type).arguments(listOf(
      CompiledArgument.Builder("customerOrderId", CompiledVariable(
              "input")).build()
    )).selections(__melbeLio).build()
  )
}
