/*
 * Defines an Apollo Kotlin query that reads orders through the server's getOrders field under the
 * alias pendingOrders, taking one optional GetOrdersInput argument. The document, name and id()
 * return the companion constants. serializeVariables passes the whole instance to the variables
 * adapter, which writes the input argument. adapter() supplies the response adapter that turns the
 * JSON reply into the nested Data, PendingOrders, Content and Link classes. rootField builds the
 * compiled selection tree from the generated selections, rooted at a "data" field of the Query
 * type.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetPendingOrdersQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetPendingOrdersQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.selections.GetPendingOrdersQuerySelections
import com.alrato.sdk.graphql.type.GetOrdersInput
import com.alrato.sdk.graphql.type.Query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The argument defaults to Optional.Absent, which is a separate state from Optional.Present(null),
 * so the variables adapter can tell an omitted input from one explicitly set to null.
 */
data class GetPendingOrdersQuery(
    val getPendingOrdersInput: Optional<GetOrdersInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<GetPendingOrdersQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "3a5ea4a74b58592aaaeeeaed4e957c22cf0e3ece094848197295b88111775513"
        const val OPERATION_NAME: String = "GetPendingOrders"
        /**
         * The text carries the definitions of Order and of every fragment it spreads (Price,
         * OrderAddress, OrderSlot), because they must travel in the same document. The alias
         * pendingOrders is why Data's property has that name rather than getOrders.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetPendingOrders(\$getPendingOrdersInput: GetOrdersInput) { pendingOrders: getOrders(getOrdersInput: \$getPendingOrdersInput) { content { __typename ...Order } links { rel title href } } }  fragment Price on OrderPrice { amount currencyCode }  fragment OrderAddress on OrderAddress { id line1 line2 line3 postalCode town region country }  fragment OrderSlot on OrderSlot { branchId branchName branchAddress { __typename ...OrderAddress } type startDateTime endDateTime melbeLioCutoffDateTime deliveryAddress { __typename ...OrderAddress } status }  fragment Order on OrderContent { customerOrderId status created lastUpdated links { rel title href } totals { estimated { totalPrice { __typename ...Price } toPay { __typename ...Price } } actual { paid { __typename ...Price } } } slots { __typename ...OrderSlot } containsEntertainingLines orderLines { lineNumber } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = GetPendingOrdersQuery_VariablesAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = this)

    override fun adapter(): Adapter<Data> = GetPendingOrdersQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(
        GetPendingOrdersQuerySelections.__root).build()

    /**
     * Every level is nullable, so a reply may have no pendingOrders object, no content or links
     * list, or null entries inside either list.
     */
    data class Data(
        val pendingOrders: PendingOrders?
    ) : com.apollographql.apollo3.api.Query.Data

    data class PendingOrders(
        val content: List<Content?>?,
        val links: List<Link?>?
    )

    /**
     * __typename is selected next to the ...Order spread, so each item keeps its concrete type
     * name, and the spread's fields are held together in the order property.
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
