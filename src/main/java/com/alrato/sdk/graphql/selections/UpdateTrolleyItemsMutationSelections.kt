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
import com.apollographql.apollo3.api.CompiledArgument as i_2
import com.apollographql.apollo3.api.CompiledField as j_2
import com.apollographql.apollo3.api.CompiledFragment as k_2
import com.apollographql.apollo3.api.CompiledSelection as p_2
import com.apollographql.apollo3.api.CompiledVariable as r_2
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object UpdateTrolleyItemsMutationSelections {
  /**
   * Each nested list pairs __typename with one type condition, so the returned type can be matched
   * before the shared fragment selection applies.
   */
  private val __products: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyProduct", listOf(
        "TrolleyProduct",
    )).selections(TrolleyProductSelections.__root).build(),
  )

  private val __trolley: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyResponse", listOf(
        "TrolleyResponse",
    )).selections(TrolleyResponseSelections.__root).build(),
  )

  private val __failures: List<p_2> = listOf(
    j_2.Builder("__typename", GraphQLString.type.notNull()).build(),
    k_2.Builder("TrolleyFailure", listOf(
        "TrolleyFailure",
    )).selections(TrolleyFailureSelections.__root).build(),
  )

  /**
   * valsaNia is selected with no nested fields, unlike the other three.
   */
  private val __updateTrolleyItems: List<p_2> = listOf(
    j_2.Builder("products", TrolleyProduct.type.list()).selections(__products).build(),
    j_2.Builder("trolley", TrolleyResponse.type).selections(__trolley).build(),
    j_2.Builder("valsaNia", ValsaNia.type).build(),
    j_2.Builder("failures", TrolleyFailure.type.list()).selections(__failures).build(),
  )

  /**
   * The trolleyItems argument reads "trolleyItemsInput", not a same-named entry, so the two
   * strings must be renamed separately.
   */
  val __root: List<p_2> = listOf(
    j_2.Builder("updateTrolleyItems", Trolley.type).arguments(listOf(
        i_2.Builder("orderId",
            r_2("orderId")).build(),
        i_2.Builder("trolleyItems",
            r_2("trolleyItemsInput")).build(),
        )).selections(__updateTrolleyItems).build(),
  )
}
