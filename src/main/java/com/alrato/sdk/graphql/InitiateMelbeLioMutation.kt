/*
 * Defines the InitiateMelbeLio GraphQL mutation, which sends one customer order ID and gets back
 * any order failures. The class supplies Apollo with the operation's ID, query text and name. It
 * hands variable writing to the variables adapter and response parsing to the response adapter.
 * The parsed result is nested in three levels: Data, then MelbeLio, then a list of Failure.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.InitiateMelbeLioMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.InitiateMelbeLioMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.OrderFailure
import com.alrato.sdk.graphql.selections.InitiateMelbeLioMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonWriter

data class InitiateMelbeLioMutation(val input: String) : com.apollographql.apollo3.api.Mutation<InitiateMelbeLioMutation.Data> {

    companion object {
        const val OPERATION_ID = "3aa49924af1eb2d9294bf114100483e250ef80504dcc7580ab7fb0c810102271"
        const val OPERATION_NAME = "InitiateMelbeLio"
        /**
         * The getter builds the string on each read, and the escaped \$ keeps $input as literal
         * GraphQL text rather than a Kotlin template.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation InitiateMelbeLio(\$input: ID!) { melbeLio(customerOrderId: \$input) { failures { __typename ...OrderFailure } } }  fragment OrderFailure on OrderFailure { type message }"
    }
  
    override fun id(): String = OPERATION_ID
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // The input field fills the non-null ID! variable, so a value is always supplied.
      InitiateMelbeLioMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
  
    /**
     * obj() wraps the Data adapter so it reads the response's data JSON object.
     */
    override fun adapter(): Adapter<Data> = InitiateMelbeLioMutation_ResponseAdapter.Data
        .obj()

    /**
     * Ties the top-level "data" field to the Mutation type and the mutation's root selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
        .selections(InitiateMelbeLioMutationSelections.__root)
        .build()

    data class Data(val melbeLio: MelbeLio?) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Both melbeLio and failures may be null, so each must be checked before the failures are
     * read.
     */
    data class MelbeLio(val failures: List<Failure?>?)

    /**
     * orderFailure carries the type and message selected through the OrderFailure fragment spread,
     * alongside the __typename the query requests.
     */
    data class Failure(
            val __typename: String,
            val orderFailure: OrderFailure
    )
}
