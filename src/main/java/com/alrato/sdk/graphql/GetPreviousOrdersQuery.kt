package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetPreviousOrdersQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetPreviousOrdersQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.selections.GetPreviousOrdersQuerySelections
import com.alrato.sdk.graphql.type.GetOrdersInput
import com.alrato.sdk.graphql.type.Query

import g5.G_2
import g5.I_2
import g5.K_2
import g5.b_2
import g5.d
import g5.j_2
import g5.s_2

import k5.g_2

/**
 * The document matches GetPendingOrdersQuery apart from its alias and variable name. Both read
 * getOrders through the same Order fragment, so any difference in results comes from the input
 * value alone.
 */
data class GetPreviousOrdersQuery(
    val getPreviousOrdersInput: I_2<GetOrdersInput> = I_2.a_2.b
) : K_2<GetPreviousOrdersQuery.Data> {
    companion object {
        /**
         * id() hands back this constant rather than anything derived from the document text, so a
         * change to OPERATION_DOCUMENT needs this kept in step.
         */
        const val OPERATION_ID: String = "0ae7e7681776b5d97038f9ad51ce16bc8cc94a5b33820a0b4a32d2f664d75b0a"
        const val OPERATION_NAME: String = "GetPreviousOrders"
        /**
         * previousOrders aliases getOrders and must match the Data.previousOrders property. The
         * variable lacks "!", so leaving it out is allowed.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetPreviousOrders(\$getPreviousOrdersInput: GetOrdersInput) { previousOrders: getOrders(getOrdersInput: \$getPreviousOrdersInput) { content { __typename ...Order } links { rel title href } } }  fragment Price on OrderPrice { amount currencyCode }  fragment OrderAddress on OrderAddress { id line1 line2 line3 postalCode town region country }  fragment OrderSlot on OrderSlot { branchId branchName branchAddress { __typename ...OrderAddress } type startDateTime endDateTime melbeLioCutoffDateTime deliveryAddress { __typename ...OrderAddress } status }  fragment Order on OrderContent { customerOrderId status created lastUpdated links { rel title href } totals { estimated { totalPrice { __typename ...Price } toPay { __typename ...Price } } actual { paid { __typename ...Price } } } slots { __typename ...OrderSlot } containsEntertainingLines orderLines { lineNumber } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: s_2
    ) = GetPreviousOrdersQuery_VariablesAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = this)

    override fun adapter(): b_2<Data> = GetPreviousOrdersQuery_ResponseAdapter.Data.d()

    fun rootField(): j_2 = j_2.a_2("data", Query.type).d(
        GetPreviousOrdersQuerySelections.__root).c()

    data class Data(
        val previousOrders: PreviousOrders?
    ) : G_2.a_2

    data class PreviousOrders(
        val content: List<Content>?,
        val links: List<Link>?
    )

    /**
     * Each entry pairs the __typename selected before ...Order with the fragment fields held in
     * order.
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
