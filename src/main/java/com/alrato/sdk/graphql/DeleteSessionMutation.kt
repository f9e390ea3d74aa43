/*
 * Describes the DeleteSession GraphQL mutation, which takes no variables and returns a single
 * nullable string. The Apollo runtime builds the request from id(), name() and document(), and
 * parses the reply through adapter() into Data.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.DeleteSessionMutation_ResponseAdapter
import com.alrato.sdk.graphql.selections.DeleteSessionMutationSelections
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DeleteSessionMutation : com.apollographql.apollo3.api.Mutation<DeleteSessionMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Left empty because the document declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> = DeleteSessionMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", Mutation.type).selections(DeleteSessionMutationSelections.__root).build()
    }

    data class Data(
        val deleteSession: String?
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * With no properties, every instance is interchangeable: equality holds for any object of
     * exactly this class, and hashCode matches so instances agree in hash-based collections.
     */
    override fun equals(other: Any?): kotlin.Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    companion object {
        const val OPERATION_ID: String = "793c1be428fd0fdf5fc5551079a95e7038402d01d99a351ba1bf3e500aa8ebc7"

        const val OPERATION_NAME: String = "DeleteSession"

        val OPERATION_DOCUMENT: String
            get() {
                return "mutation DeleteSession { deleteSession }"
            }
    }
}
