/*
 * Holds nullable fields for one trolley item. Quantity and total price arrive wrapped together
 * with their GraphQL type name.
 */
package com.alrato.sdk.graphql.fragment

data class TrolleyItem(
	val canSubstitute: Boolean?,
	val lineNumber: String?,
	val noteToShopper: String?,
	val personalisedMessage: String?,
	val quantity: Quantity?,
	val reservedQuantity: Double?,
	val totalPrice: TotalPrice?,
	val triggeredPromotions: List<String?>?,
	val trolleyItemId: Int?,
	val untriggeredPromotions: List<String?>?,
) {
	/**
	 * The field type is fully qualified so that this nested Quantity does not shadow the shared
	 * fragment class.
	 */
	data class Quantity(
		val __typename: String,
		val quantity: com.alrato.sdk.graphql.fragment.Quantity,
	)
	data class TotalPrice(
		val __typename: String,
		val trolleyPrice: TrolleyPrice,
	)
}
