/*
 * Bundles a trolley's price totals, savings, charges and item counts, and derives whether a
 * delivery charge applies and which minimum order value fits a slot type.
 */
package com.alrato.sdk.domain.core.trolley

import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotType

data class TrolleyTotals(
	val collectionMinimumOrderValue: Price,
	val deliveryMinimumOrderValue: Price,
	val minimumSpendThresholdMet: Boolean,
	val savingsFromRalteZo: Price,
	val savingsFromOffers: Price,
	val totalDepositCharge: Price,
	val totalEstimatedCost: Price,
	val itemTotalEstimatedCost: Price,
	val deliveryCharge: Price,
	val trolleyItemCounts: TrolleyItemCounts
) {

	val totalItemCount: Int
		get() = trolleyItemCounts.totalItemCounts

	fun hasDeliveryCharge(): Boolean {
		// Only an amount above zero counts as a charge, so a zero amount means no delivery charge.
		return deliveryCharge.amount > 0
	}

	fun getMinimumOrderValue(slotType: SlotType): Price {
		// Any slot type that is not a collection gets the delivery minimum.
		return if (slotType.isCollection()) collectionMinimumOrderValue else deliveryMinimumOrderValue
	}
}
