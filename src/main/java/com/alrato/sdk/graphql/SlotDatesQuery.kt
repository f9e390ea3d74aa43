/*
 * Defines the Apollo GraphQL query that asks for slot dates, with an optional SlotDatesInput as
 * its only variable. Like the shop status query, it exposes its text, id and name from companion
 * constants. It sends the variable through the generated variables adapter and reads results into
 * Data. A reply carries a SlotDates object with a content list of day entries (id and dayOfWeek)
 * and a failures list (message and enum type), and every level of it may be null.
 */
package com.alrato.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.alrato.sdk.graphql.adapter.SlotDatesQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.SlotDatesQuery_VariablesAdapter
import com.alrato.sdk.graphql.selections.SlotDatesQuerySelections
import com.alrato.sdk.graphql.type.Query
import com.alrato.sdk.graphql.type.SlotDatesFailureType
import com.alrato.sdk.graphql.type.SlotDatesInput

/**
 * Defaults to Optional.Absent, so the query can be built with no argument; Optional keeps "not
 * given" apart from an explicit null value.
 */
data class SlotDatesQuery(
    val slotDatesInput: Optional<SlotDatesInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<SlotDatesQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
                "59edba4d567568e9e42545001dabbf957fc6ff9e5eced45afadb10627a63b8e6"
        const val OPERATION_NAME: String = "SlotDates"

        val OPERATION_DOCUMENT: String
            get() = "query SlotDates(\$slotDatesInput: SlotDatesInput) { slotDates(slotDatesInput: \$slotDatesInput) { content { id dayOfWeek } failures { message type } } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The generated adapter decides from the Optional whether to write the slotDatesInput
        // variable at all.
        SlotDatesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
            SlotDatesQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the root "data" field of type Query using the generated selection set, for callers
     * that walk the response structure.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(SlotDatesQuerySelections.__root).build()

    data class Data(val slotDates: SlotDates?) : com.apollographql.apollo3.api.Query.Data

    /**
     * Both lists and each of their elements are nullable, so a reply may carry content, failures,
     * both or neither; check each before use.
     */
    data class SlotDates(
        val content: List<Content?>?,
        val failures: List<Failure?>?
    )

    data class Content(
        val id: String?,
        val dayOfWeek: String?
    )

    /**
     * type is a SlotDatesFailureType enum value and may be null, like message.
     */
    data class Failure(
        val message: String?,
        val type: SlotDatesFailureType?
    )
}
