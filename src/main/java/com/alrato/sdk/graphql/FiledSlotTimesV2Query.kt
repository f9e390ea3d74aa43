/*
 * Defines an Apollo GraphQL query that fetches filed slot times for an optional input and models
 * the nested response. The query class hands the Apollo runtime the operation text, name and id,
 * and leaves variable serialization and response parsing to generated adapters. It also builds the
 * root field from precompiled selections. The nested data classes mirror the selection set field
 * for field, and every field is nullable.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.FiledSlotTimesV2Query_ResponseAdapter
import com.alrato.sdk.graphql.adapter.FiledSlotTimesV2Query_VariablesAdapter
import com.alrato.sdk.graphql.selections.FiledSlotTimesV2QuerySelections
import com.alrato.sdk.graphql.type.FiledSlotTimesFailureType
import com.alrato.sdk.graphql.type.FiledSlotTimesInput
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FiledSlotTimesV2Query(
    val filedSlotTimesInput: Optional<FiledSlotTimesInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<FiledSlotTimesV2Query.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        FiledSlotTimesV2Query_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FiledSlotTimesV2Query_ResponseAdapter.Data.obj()

    /**
     * The root is a "data" field of the Query type, whose children come from the generated
     * selections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(FiledSlotTimesV2QuerySelections.__root)
        .build()

    companion object {
        // Identifies this exact operation text, so it must change whenever OPERATION_DOCUMENT
        // changes.
        const val OPERATION_ID: String = "bb6d1cdf5a3618a4addaae0e50b5c65bc3e76b39543d816ad74bbede5b0f7b3f"

        val OPERATION_DOCUMENT: String
            get() = "query FiledSlotTimesV2(\$filedSlotTimesInput: FiledSlotTimesInput) { filedSlotTimesV2(filedSlotTimesInput: \$filedSlotTimesInput) { timesByGrids { slotGridType slotTimes { id start end } } failures { message type } } }"

        const val OPERATION_NAME: String = "FiledSlotTimesV2"
    }

    data class Data(
        val filedSlotTimesV2: FiledSlotTimesV2?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Both lists and their elements may be null, so callers must check each level.
     */
    data class FiledSlotTimesV2(
        val timesByGrids: List<TimesByGrid?>?,
        val failures: List<Failure?>?
    )

    data class TimesByGrid(
        val slotGridType: String?,
        val slotTimes: List<SlotTime?>?
    )

    data class SlotTime(
        val id: String?,
        val start: String?,
        val end: String?
    )

    data class Failure(
        val message: String?,
        val type: FiledSlotTimesFailureType?
    )
}
