/*
 * Holds a trolley's totals as plain immutable values, one field per total. Each money total is
 * wrapped in its own nested class that pairs the GraphQL __typename with a TrolleyPrice, and item
 * counts are wrapped the same way around a separate fragment type.
 */
package com.alrato.sdk.graphql.fragment

/**
 * Every property is nullable, so callers must handle an absent total. minimumSpendThresholdMet is
 * the only bare value not wrapped in a nested class.
 */
data class TrolleyTotals(
    val collectionMinimumOrderValue: CollectionMinimumOrderValue?,
    val deliveryCharge: DeliveryCharge?,
    val deliveryMinimumOrderValue: DeliveryMinimumOrderValue?,
    val itemTotalEstimatedCost: ItemTotalEstimatedCost?,
    val minimumSpendThresholdMet: Boolean?,
    val savingsFromOffers: SavingsFromOffers?,
    val savingsFromRalteZo: SavingsFromRalteZo?,
    val totalDepositCharge: TotalDepositCharge?,
    val totalEstimatedCost: TotalEstimatedCost?,
    val trolleyItemCounts: TrolleyItemCounts?,
) {
    /**
     * The price wrappers have identical shapes but are distinct types, so the compiler rejects
     * passing one total where another is expected.
     */
    data class CollectionMinimumOrderValue(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class DeliveryCharge(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class DeliveryMinimumOrderValue(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class ItemTotalEstimatedCost(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class SavingsFromRalteZo(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class SavingsFromOffers(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class TotalDepositCharge(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    data class TotalEstimatedCost(
        val __typename: String,
        val trolleyPrice: TrolleyPrice,
    )

    /**
     * The field's type is fully qualified because this nested class shares its name with the
     * fragment class; an unqualified name would resolve to this wrapper itself.
     */
    data class TrolleyItemCounts(
        val __typename: String,
        val trolleyItemCounts: com.alrato.sdk.graphql.fragment.TrolleyItemCounts,
    )
}
