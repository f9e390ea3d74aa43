/*
 * Models one customer's delivery or collection slot as an immutable data class whose sixteen
 * properties all have defaults. isBooked combines the slot type, start and end times and expiry
 * into a single booked check, and toString keeps the two address fields annotated as sensitive out
 * of logged text.
 */
package com.alrato.sdk.services.customer.model

import annotations.Sensitive
import app.datetime.DateFormatterUtils
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

/**
 * Calling SlotInfo() with no arguments yields an unbooked value: UNDEFINED type, empty strings and
 * null times.
 */
data class SlotInfo(
	val customerId: String = "",
	val slotType: SlotType = SlotType.UNDEFINED,
	val branchId: String= "",
	val slotDate: String = "",
	val slotStartTime: String? = null,
	val slotEndTime: String? = null,
	val slotExpiryTime: String? = null,
	@Sensitive val addressName: String? = null,
	@Sensitive val addressPostcode: String? = null,
	val addressId: String? = null,
	val substitutionPref: Boolean = false,
	val melbeLioCutOff: String? = null,
	val deliveryCharge: Price? = null,
	val slotGridType: SlotGridType = SlotGridType.DEFAULT_GRID,
	val isGreenSlot: Boolean = false,
	val isValtaViaSlot: Boolean = false
) {
	/**
	 * True only when the type is defined, both times are present and the expiry instant has not
	 * passed; a null expiry is passed on as an empty string.
	 */
	fun isBooked(): Boolean =
		slotType.isUndefined().not() &&
			slotStartTime != null &&
			slotEndTime != null &&
			DateFormatterUtils.hasInstantPassed(slotExpiryTime ?: "").not()

	// Address name and postcode are masked in the string form.
	override fun toString(): String =
		"SlotInfo(" +
			"customerId=$customerId, " +
			"slotType=$slotType, " +
			"branchId=$branchId, " +
			"slotDate=$slotDate, " +
			"slotStartTime=$slotStartTime, " +
			"slotEndTime=$slotEndTime, " +
			"slotExpiryTime=$slotExpiryTime, " +
			"addressName=■■■, " +
			"addressPostcode=■■■, " +
			"addressId=$addressId, " +
			"substitutionPref=$substitutionPref, " +
			"melbeLioCutOff=$melbeLioCutOff, " +
			"deliveryCharge=$deliveryCharge, " +
			"slotGridType=$slotGridType, " +
			"isGreenSlot=$isGreenSlot, " +
			"isValtaViaSlot=$isValtaViaSlot" +
			")"
}
