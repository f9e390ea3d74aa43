/*
 * Describes the response of cancelMelbeLio, which selects only failures. Each failure's fields
 * come from the shared OrderFailureSelections fragment rather than being listed here.
 */
package com.alrato.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.alrato.sdk.graphql.fragment.selections.OrderFailureSelections
import com.alrato.sdk.graphql.type.MelbeLio
import com.alrato.sdk.graphql.type.GraphQLString
import com.alrato.sdk.graphql.type.OrderFailure

object CancelMelbeLioMutationSelections {
  /**
   * __typename is requested as non-null so that each entry can be checked against the fragment's
   * type condition. The fragment's fields apply only when __typename equals OrderFailure.
   */
  private val __failures: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("OrderFailure", listOf("OrderFailure")).selections(OrderFailureSelections.__root).build()
  )

  private val __cancelMelbeLio: List<CompiledSelection> = listOf(
    CompiledField.Builder("failures", OrderFailure.type.list()).selections(__failures).build()
  )

  /**
   * The customerOrderId argument is filled from the variable named input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("cancelMelbeLio", MelbeLio.type)
        .arguments(listOf(
            CompiledArgument.Builder("customerOrderId", CompiledVariable("input")).build()
        ))
        .selections(__cancelMelbeLio)
        .build()
  )
}
