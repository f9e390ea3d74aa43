/*
 * Defines the NewSession GraphQL mutation, which requests a session from the server with an
 * optional SessionInput. The response holds the session data or a list of failures. Apollo reads
 * the ID, query text and name from this class. Variables go out through the variables adapter, and
 * the response adapter parses the reply into Data, then GenerateSession, with its SessionPayload
 * fragment and Failure entries.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.NewSessionMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.NewSessionMutation_VariablesAdapter
import com.alrato.sdk.graphql.fragment.SessionPayload
import com.alrato.sdk.graphql.selections.NewSessionMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.alrato.sdk.graphql.type.SessionInput
import com.alrato.sdk.graphql.type.SetSessionFailureType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import java.io.IOException
import com.apollographql.apollo3.api.json.JsonWriter

// The input defaults to absent, so the variable is left out unless given.
data class NewSessionMutation(val input: Optional<SessionInput?> = Optional.Absent) : com.apollographql.apollo3.api.Mutation<NewSessionMutation.Data> {

    companion object {
        const val OPERATION_ID = "c8b50791b32b16385d5cfd12234b1d441cd8ca51f4f31a362e981a9978e63725"
        const val OPERATION_NAME = "NewSession"
        /**
         * The $input variable is a nullable SessionInput, and the query asks for __typename so the
         * SessionPayload fragment on SetSessionPayload can be applied.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation NewSession(\$input: SessionInput) { generateSession(session: \$input) { __typename ...SessionPayload failures { type message } } }  fragment SessionPayload on SetSessionPayload { accessToken refreshToken customerId customerOrderId customerOrderState defaultBranchId expiresIn }"
    }
  
    override fun id(): String = OPERATION_ID
    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // With Optional, the variable can be left out (Absent) or sent as an explicit null
      // (Present(null)).
      NewSessionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }
  
    override fun adapter(): Adapter<Data> = NewSessionMutation_ResponseAdapter.Data
        .obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
        .selections(NewSessionMutationSelections.__root)
        .build()

    /**
     * generateSession is null when the server returns no result for the field.
     */
    data class Data(val generateSession: GenerateSession?) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Mirrors the inline failures selection: type is the SetSessionFailureType enum and message is
     * a plain string.
     */
    data class Failure(val type: SetSessionFailureType, val message: String)

    /**
     * The tokens, customer and order IDs, order state, default branch and expiry are read through
     * sessionPayload. Both the failures list and its items may be null.
     */
    data class GenerateSession(
            val __typename: String,
            val failures: List<Failure?>?,
            val sessionPayload: SessionPayload
    )
}
