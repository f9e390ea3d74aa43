/*
 * Cancels a customer order through a GraphQL mutation and reads back any failures. The Apollo
 * client takes the operation document or id from this class, calls serializeVariables to write
 * input as the $input variable, and parses the reply through adapter() into Data. rootField names
 * the selection tree that the reply is matched against.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.CancelOrderMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.CancelOrderMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.OrderFailure
import com.alrato.sdk.graphql.selections.CancelOrderMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * @param input customerOrderId
 */
data class CancelOrderMutation(
  val input: String
) : com.apollographql.apollo3.api.Mutation<CancelOrderMutation.Data> {
  /**
   * cancelOrder is nullable here, so callers must handle a missing result separately from a null
   * or empty failures list.
   */
  data class Data(
    val cancelOrder: CancelOrder?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CancelOrder(
    val failures: List<Failure?>?,
  )

  /**
   * Each failure pairs the concrete __typename with the OrderFailure fragment fields, type and
   * message, that the document selects.
   */
  data class Failure(
    val __typename: String,
    val orderFailure: OrderFailure,
  )

  override fun name(): String = "CancelOrder"

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = CancelOrderMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(CancelOrderMutationSelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The document declares this value as a non-null ID named $input.
    CancelOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * id() returns this fixed value, so editing OPERATION_DOCUMENT does not change it.
     */
    const val OPERATION_ID: String =
        "b9044f88fe1a074036f854122599c2b224eea72bc1a9fb8394312c97dc6c8949"

    const val OPERATION_NAME: String = "CancelOrder"

    val OPERATION_DOCUMENT: String
      get() = "mutation CancelOrder(\$input: ID!) { cancelOrder(customerOrderId: \$input) { failures { __typename ...OrderFailure } } }  fragment OrderFailure on OrderFailure { type message }"
  }
}
