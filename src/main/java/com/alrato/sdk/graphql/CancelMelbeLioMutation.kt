/*
 * Defines a GraphQL mutation whose one required variable is a customer order ID, for the Apollo
 * Kotlin runtime. The client sends the id, document and name, writes input through
 * serializeVariables, and decodes the reply through adapter() into Data and CancelMelbeLio. Each
 * Failure pairs its __typename with the fields of the OrderFailure fragment, matching the fragment
 * spread that the document defines after the operation.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.CancelMelbeLioMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CancelMelbeLioMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.OrderFailure
import com.alrato.sdk.graphql.selections.CancelMelbeLioMutationSelections

/**
 * input is a non-null String with no Optional wrapper because the document declares the variable
 * as ID!, so it must always be sent.
 */
data class CancelMelbeLioMutation(
  val input: String
) : com.apollographql.apollo3.api.Mutation<CancelMelbeLioMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CancelMelbeLioMutation_ResponseAdapter.Data.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.alrato.sdk.graphql.type.Mutation.type).selections(CancelMelbeLioMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CancelMelbeLioMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val cancelMelbeLio: CancelMelbeLio?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CancelMelbeLio(
    val failures: List<Failure?>?
  )

  /**
   * The document selects __typename explicitly next to the OrderFailure spread, and the fields of
   * that spread fill orderFailure.
   */
  data class Failure(
    val __typename: String,
    val orderFailure: OrderFailure
  )

  companion object {
    const val OPERATION_ID: String = "0ce09d3022ec2a762960ef0fe7ba8d13951e6c3b215b1421888842966ee0f588"

    val OPERATION_DOCUMENT: String
        get() =
            "mutation CancelMelbeLio(${'$'}input: ID!) { cancelMelbeLio(customerOrderId: ${'$'}input) { failures { __typename ...OrderFailure } } }  fragment OrderFailure on OrderFailure { type message }"

    const val OPERATION_NAME: String = "CancelMelbeLio"
  }
}
