/*
 * Defines the SlotDays GraphQL query for the Apollo Kotlin client. It holds one optional input
 * variable and supplies the operation text, name and id. Writing the variables and parsing the
 * response are handed to generated adapter objects. The nested data classes mirror the selection
 * set, so a parsed response leads from Data to SlotDays, then to each Content day, its Slot list
 * and each slot's Charge.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.SlotDaysQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.SlotDaysQuery_VariablesAdapter
import com.alrato.sdk.graphql.selections.SlotDaysQuerySelections
import com.alrato.sdk.graphql.type.Currency
import com.alrato.sdk.graphql.type.Query
import com.alrato.sdk.graphql.type.SlotDaysFailureType
import com.alrato.sdk.graphql.type.SlotDaysInput

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import java.io.IOException

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The default Optional.Absent differs from Optional.Present(null), which the nullable type also
 * allows. Because this is a data class, two queries with equal input compare equal.
 */
data class SlotDaysQuery(
    val slotDaysInput: Optional<SlotDaysInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<SlotDaysQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "d762b9e91cd95db9049ad52b50afd820e8523485f4379e67814ab98c61f10f33"
        const val OPERATION_NAME: String = "SlotDays"

        /**
         * The \$ escapes stop Kotlin from reading $slotDaysInput as a string template. The field
         * list here must stay in step with the data classes below and with
         * SlotDaysQuerySelections.
         */
        val OPERATION_DOCUMENT: String
            get() = "query SlotDays(\$slotDaysInput: SlotDaysInput) { slotDays(slotDaysInput: \$slotDaysInput) { content { id branchId slotType date slots { id startDateTime endDateTime shopByDateTime status slotGridType charge { currencyCode amount } greenSlot valtaViaSlot } } failures { message type } variant } }"
    }

    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME
    override fun document(): String = OPERATION_DOCUMENT

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Passes the whole query, so the adapter reads slotDaysInput from it.
        SlotDaysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SlotDaysQuery_ResponseAdapter.Data.obj()

    /**
     * Builds a root named "data" of type Query over the shared selection tree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
        .selections(SlotDaysQuerySelections.__root)
        .build()

    data class Data(
        val slotDays: SlotDays?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * Both lists and their elements are nullable, so callers must check for null at each level.
     */
    data class SlotDays(
        val content: List<Content?>?,
        val failures: List<Failure?>?,
        val variant: String?
    )

    data class Failure(
        val message: String?,
        val type: SlotDaysFailureType?
    )

    data class Content(
        val id: String,
        val branchId: String,
        val slotType: String,
        val date: String,
        val slots: List<Slot>?
    )

    /**
     * Only shopByDateTime, charge and the two flags may be null.
     */
    data class Slot(
        val id: String,
        val startDateTime: String,
        val endDateTime: String,
        val shopByDateTime: String?,
        val status: String,
        val slotGridType: String,
        val charge: Charge?,
        val greenSlot: Boolean?,
        val valtaViaSlot: Boolean?
    )

    /**
     * A charge always carries an amount, even when currencyCode is null.
     */
    data class Charge(
        val currencyCode: Currency?,
        val amount: Double
    )
}
