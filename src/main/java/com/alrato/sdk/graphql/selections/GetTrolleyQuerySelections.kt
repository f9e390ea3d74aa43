/*
 * Apollo compiled selections for fetching a trolley by order: getTrolley takes the orderId
 * variable and returns readiness, products, the trolley itself, failures and two leaf values. The
 * four private object selections each pair __typename with one fragment, and __getTrolley nests
 * them under their fields before __root wraps it with the argument. Properties initialise top to
 * bottom, so the child lists must stay above __getTrolley.
 */
package com.alrato.sdk.graphql.selections

import com.alrato.sdk.graphql.fragment.selections.CheckoutReadinessSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyFailureSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyProductSelections
import com.alrato.sdk.graphql.fragment.selections.TrolleyResponseSelections
import com.alrato.sdk.graphql.type.CheckoutReadiness
import com.alrato.sdk.graphql.type.GraphQLBoolean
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

object GetTrolleyQuerySelections {
  /**
   * Each fragment here names a single possible type. For example, if checkoutReadiness comes back
   * with __typename CheckoutReadiness, the CheckoutReadinessSelections fields are read, while any
   * other typename leaves only __typename.
   */
  private val __checkoutReadiness = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CheckoutReadiness", listOf("CheckoutReadiness")).selections(CheckoutReadinessSelections.__root).build()
  )

  /**
   * Applied to each element of the nullable products list, so every TrolleyProduct element is
   * matched on its own __typename.
   */
  private val __products = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyProduct", listOf("TrolleyProduct")).selections(TrolleyProductSelections.__root).build()
  )

  private val __trolley = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyResponse", listOf("TrolleyResponse")).selections(TrolleyResponseSelections.__root).build()
  )

  /**
   * Failures follow the same __typename and fragment pattern, with their fields coming from
   * TrolleyFailureSelections.
   */
  private val __failures = listOf<CompiledSelection>(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("TrolleyFailure", listOf("TrolleyFailure")).selections(TrolleyFailureSelections.__root).build()
  )

  /**
   * Object-typed children select __typename plus a fragment with a matching type condition. This
   * reuses the shared fragment selections rather than listing their fields here. valsaNia
   * has no sub-selection, so ValsaNia is read as a leaf value.
   */
  private val __getTrolley = listOf<CompiledSelection>(
    CompiledField.Builder("checkoutReadiness", CheckoutReadiness.type).selections(__checkoutReadiness).build(),
    CompiledField.Builder("products", TrolleyProduct.type.list()).selections(__products).build(),
    CompiledField.Builder("slotChangeable", GraphQLBoolean.type).build(),
    CompiledField.Builder("trolley", TrolleyResponse.type).selections(__trolley).build(),
    CompiledField.Builder("valsaNia", ValsaNia.type).build(),
    CompiledField.Builder("failures", TrolleyFailure.type.list()).selections(__failures).build()
  )

  /**
   * The Trolley result is nullable, so a null from the server reads as absent rather than failing;
   * the orderId argument takes the variable of the same name.
   */
  val __root: List<CompiledSelection> = listOf<CompiledSelection>(
    CompiledField.Builder("getTrolley", Trolley.type).arguments(listOf(
      CompiledArgument.Builder("orderId", CompiledVariable(
              "orderId")).build()
    )).selections(__getTrolley).build()
  )
}
