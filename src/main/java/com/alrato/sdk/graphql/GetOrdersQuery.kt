/*
 * Describes one GraphQL request that runs the getOrders field three times under the aliases
 * pendingOrders, previousOrders and amendingOrder, each with its own input variable. Apollo
 * serializes the three Optional inputs through GetOrdersQuery_VariablesAdapter, sends
 * OPERATION_DOCUMENT and parses the JSON reply with GetOrdersQuery_ResponseAdapter into Data.
 * rootField exposes the same selection tree from GetOrdersQuerySelections, so the document, the
 * response adapter and the selections must all describe the same fields.
 */
package com.alrato.sdk.graphql

import com.alrato.sdk.graphql.adapter.GetOrdersQuery_ResponseAdapter
import com.alrato.sdk.graphql.adapter.GetOrdersQuery_VariablesAdapter
import com.alrato.sdk.graphql.fragment.Order
import com.alrato.sdk.graphql.selections.GetOrdersQuerySelections
import com.alrato.sdk.graphql.type.GetOrdersInput
import com.alrato.sdk.graphql.type.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each input defaults to Optional.Absent rather than a null value, so a caller can set any subset of
 * the three order lists.
 */
data class GetOrdersQuery(
	val getPendingOrdersInput: Optional<GetOrdersInput?> = Optional.Absent,
	val getPreviousOrdersInput: Optional<GetOrdersInput?> = Optional.Absent,
	val getAmendingOrderInput: Optional<GetOrdersInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<GetOrdersQuery.Data> {
	/**
	 * Each alias yields its own nullable field, so one list can be missing while the others are
	 * present.
	 */
	data class Data(
		val pendingOrders: PendingOrders?,
		val previousOrders: PreviousOrders?,
		val amendingOrder: AmendingOrder?
	) : com.apollographql.apollo3.api.Query.Data

	data class PendingOrders(
		val content: List<Content?>?,
		val links: List<Link?>?
	)

	/**
	 * Content, Content1 and Content2 have the same shape but are separate because each aliased
	 * selection gets its own type; __typename is selected next to the Order fragment.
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

	data class PreviousOrders(
		val content: List<Content1?>?,
		val links: List<Link1?>?
	)

	data class Content1(
		val __typename: String,
		val order: Order
	)

	data class Link1(
		val rel: String,
		val title: String,
		val href: String
	)

	/**
	 * There is no links field here because the amendingOrder selection in the document does not
	 * request links.
	 */
	data class AmendingOrder(
		val content: List<Content2?>?
	)

	data class Content2(
		val __typename: String,
		val order: Order
	)

	override fun id(): String = OPERATION_ID

	override fun name(): String = OPERATION_NAME

	override fun document(): String = OPERATION_DOCUMENT

	/**
	 * obj() wraps the Data adapter so that it reads Data from a JSON object.
	 */
	override fun adapter(): Adapter<Data> = GetOrdersQuery_ResponseAdapter.Data.obj()

	/**
	 * Passes the query itself so that the adapter sees each Optional wrapper and can tell an
	 * absent input from an explicit null.
	 */
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		GetOrdersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(GetOrdersQuerySelections.__root)
			.build()

	companion object {
		const val OPERATION_ID: String =
				"35780118c91224f5064acb931ac5764f96b32af2a711491ae234c8b7dbf73bc0"

		const val OPERATION_NAME: String = "GetOrders"

		// Every fragment that is spread is defined here: Order uses Price and OrderSlot, and
		// OrderSlot uses OrderAddress. Removing any of these fragment definitions would leave a
		// spread without a definition.
		val OPERATION_DOCUMENT: String = "query GetOrders(${'$'}getPendingOrdersInput: GetOrdersInput, ${'$'}getPreviousOrdersInput: GetOrdersInput, ${'$'}getAmendingOrderInput: GetOrdersInput) { pendingOrders: getOrders(getOrdersInput: ${'$'}getPendingOrdersInput) { content { __typename ...Order } links { rel title href } } previousOrders: getOrders(getOrdersInput: ${'$'}getPreviousOrdersInput) { content { __typename ...Order } links { rel title href } } amendingOrder: getOrders(getOrdersInput: ${'$'}getAmendingOrderInput) { content { __typename ...Order } } }  fragment Price on OrderPrice { amount currencyCode }  fragment OrderAddress on OrderAddress { id line1 line2 line3 postalCode town region country }  fragment OrderSlot on OrderSlot { branchId branchName branchAddress { __typename ...OrderAddress } type startDateTime endDateTime melbeLioCutoffDateTime deliveryAddress { __typename ...OrderAddress } status }  fragment Order on OrderContent { customerOrderId status created lastUpdated links { rel title href } totals { estimated { totalPrice { __typename ...Price } toPay { __typename ...Price } } actual { paid { __typename ...Price } } } slots { __typename ...OrderSlot } containsEntertainingLines orderLines { lineNumber } }"
	}
}
