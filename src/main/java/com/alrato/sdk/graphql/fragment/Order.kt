/*
 * Holds an order response as immutable data classes nested like the GraphQL fragment; lists, their
 * elements and most branches are nullable, so callers must null-check each level.
 */
package com.alrato.sdk.graphql.fragment

data class Order (
    val customerOrderId: String,
    val status: String,
    val created: String,
    val lastUpdated: String,
    val links: List<Link?>?,
    val totals: Totals?,
    val slots: List<Slot?>?,
    val containsEntertainingLines: Boolean?,
    val orderLines: List<OrderLine?>?
) {
    data class Link(
        val rel: String,
        val title: String,
        val href: String
    )

    /**
     * The estimated and actual branches are separately optional, so either may be absent on its
     * own.
     */
    data class Totals(
        val estimated: Estimated?,
        val actual: Actual?
    )

    data class Actual(
        val paid: Paid?
    )

    /**
     * Paid, TotalPrice and ToPay share one shape, a __typename string plus a Price, but remain
     * distinct types.
     */
    data class Paid(
        val __typename: String,
        val price: Price
    )

    data class Estimated(
        val totalPrice: TotalPrice?,
        val toPay: ToPay?
    )

    data class TotalPrice(
        val __typename: String,
        val price: Price
    )

    data class ToPay(
        val __typename: String,
        val price: Price
    )

    data class Slot(
        val __typename: String,
        val orderSlot: OrderSlot
    )

    data class OrderLine(
        val lineNumber: String
    )
}
