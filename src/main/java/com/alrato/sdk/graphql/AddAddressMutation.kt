/*
 * Describes one GraphQL mutation for the Apollo Kotlin client. The class holds three optional
 * variables and supplies the operation's id, text and name. It hands variable writing and response
 * parsing to generated adapters. The client writes the variables through serializeVariables, sends
 * the document, then reads the reply with adapter() into Data, whose nested classes mirror the
 * selection set field for field.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.AddAddressMutation_ResponseAdapter
import com.alrato.sdk.graphql.adapter.AddAddressMutation_VariablesAdapter
import com.alrato.sdk.graphql.selections.AddAddressMutationSelections
import com.alrato.sdk.graphql.type.NewAddress

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.alrato.sdk.graphql.type.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj

import com.apollographql.apollo3.api.json.JsonWriter

/**
 * With Apollo's Optional, Absent leaves a variable out of the request, while Present(null) sends
 * an explicit null, so the defaults omit all three.
 */
data class AddAddressMutation(
    val address: Optional<NewAddress?> = Optional.Absent,
    val version: Optional<Int?> = Optional.Absent,
    val setContactAddress: Optional<Boolean?> = Optional.Absent,
) : com.apollographql.apollo3.api.Mutation<AddAddressMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AddAddressMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        AddAddressMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the selections at a "data" field typed as the schema's Mutation, so the client can
     * walk the response field by field.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = com.alrato.sdk.graphql.type.Mutation.type
        )
            .selections(AddAddressMutationSelections.__root)
            .build()

    companion object {
        // Fixed identifier string returned by id() for this operation.
        const val OPERATION_ID: String =
            "044afb91e04d9fafc876243ed8b558581c6784fbcb44aa59658ae59fdd865c7b"

        // ${'$'} yields a literal dollar sign, so Kotlin does not read $address and the other
        // variable names as string templates.
        val OPERATION_DOCUMENT: String
            get() =
                "mutation AddAddress(${'$'}address: NewAddress, ${'$'}version: Int, ${'$'}setContactAddress: Boolean) { addAddress(address: ${'$'}address, setContactAddress: ${'$'}setContactAddress, version: ${'$'}version) { line1 line2 line3 town region country postalCode id isContactAddress addressee { contactNumber firstName lastName title } failures { type } } }"

        const val OPERATION_NAME: String = "AddAddress"
    }

    data class Data(
        val addAddress: AddAddress?,
    ) : com.apollographql.apollo3.api.Mutation.Data

    /**
     * Every field is nullable, and failures may be null or hold null entries, so readers must
     * check each level.
     */
    data class AddAddress(
        val line1: String?,
        val line2: String?,
        val line3: String?,
        val town: String?,
        val region: String?,
        val country: String?,
        val postalCode: String?,
        val id: String?,
        val isContactAddress: Boolean?,
        val addressee: Addressee?,
        val failures: List<Failure?>?,
    )

    data class Addressee(
        val contactNumber: String?,
        val firstName: String?,
        val lastName: String?,
        val title: String?,
    )

    data class Failure(
        val type: String?,
    )
}
