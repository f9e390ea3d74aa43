/*
 * Defines an Apollo Kotlin query that reads orders through the server's getOrders field under the
 * alias previousOrders, with one optional GetOrdersInput argument. It has the same structure and
 * selection set as the pending-orders query. Only the operation name, the variable name, the alias
 * and the id constant differ. Variables go out through the variables adapter, and replies come
 * back through the response adapter into Data, PreviousOrders, Content and Link. The compiled root
 * field is built from its own selections object on the Query type.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetPreviousOrdersQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetPreviousOrdersQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.selections.GetPreviousOrdersQuerySelections
import com.alrato.sdk.graphql.type.GetOrdersInput
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * With no argument, the input stays Optional.Absent. Wrapping null in Optional.Present is a
 * distinct value that the variables adapter receives as set.
 */
data class GetPreviousOrdersQuery(
    val getPreviousOrdersInput: Optional<GetOrdersInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<GetPreviousOrdersQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "0ae7e7681776b5d97038f9ad51ce16bc8cc94a5b33820a0b4a32d2f664d75b0a"
        const val OPERATION_NAME: String = "GetPreviousOrders"
        /**
         * The variable here is named $getPreviousOrdersInput, so it must match the property name
         * the variables adapter writes. The Order, Price, OrderAddress and OrderSlot fragment
         * definitions are repeated in full, so this document stands on its own.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetPreviousOrders(\$getPreviousOrdersInput: GetOrdersInput) { previousOrders: getOrders(getOrdersInput: \$getPreviousOrdersInput) { content { __typename ...Order } links { rel title href } } }  fragment Price on OrderPrice { amount currencyCode }  fragment OrderAddress on OrderAddress { id line1 line2 line3 postalCode town region country }  fragment OrderSlot on OrderSlot { branchId branchName branchAddress { __typename ...OrderAddress } type startDateTime endDateTime melbeLioCutoffDateTime deliveryAddress { __typename ...OrderAddress } status }  fragment Order on OrderContent { customerOrderId status created lastUpdated links { rel title href } totals { estimated { totalPrice { __typename ...Price } toPay { __typename ...Price } } actual { paid { __typename ...Price } } } slots { __typename ...OrderSlot } containsEntertainingLines orderLines { lineNumber } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = GetPreviousOrdersQuery_VariablesAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = this)

    override fun adapter(): Adapter<Data> = GetPreviousOrdersQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(
        GetPreviousOrdersQuerySelections.__root).build()

    /**
     * previousOrders mirrors the alias in the document. It is null when the reply carries no such
     * object, and its lists and their entries may each be null too.
     */
    data class Data(
        val previousOrders: PreviousOrders?
    ) : com.apollographql.apollo3.api.Query.Data

    data class PreviousOrders(
        val content: List<Content?>?,
        val links: List<Link?>?
    )

    /**
     * Pairs the selected __typename with the Order fragment data read from the same JSON object.
     * This lets a caller check the concrete type while reading the shared order fields.
     */
    data class Content(
        val __typename: String,
        val order: Order
    )

    data class Link(
        val rel: String,
        val title: String,
        val href: String
    )
}
