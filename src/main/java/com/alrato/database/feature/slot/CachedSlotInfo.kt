/*
 * Holds one customer's cached slot booking: slot type, branch, date and times, address,
 * substitution preference, cut-off and delivery charge, with the grid type defaulting to
 * DEFAULT_GRID. isBooked combines these fields with an expiry check supplied by the caller, and
 * toString prints every field except the address name and postcode.
 */
package com.alrato.database.feature.slot

import androidx.annotation.Keep
import com.alrato.database.feature.product.model.CachedPrice

@Keep
data class CachedSlotInfo(
    val customerId: String,
    val slotType: CachedSlotType,
    val branchId: String,
    val slotDate: String,
    val slotStartTime: String?,
    val slotEndTime: String?,
    val slotExpiryTime: String?,
    val addressName: String?,
    val addressPostcode: String?,
    val addressId: String?,
    val substitutionPref: Boolean,
    val melbeLioCutOff: String?,
    val deliveryCharge: CachedPrice?,
    val slotGridType: CachedSlotGridType = CachedSlotGridType.DEFAULT_GRID,
) {
    /**
     * The caller decides what "expired" means, and the predicate runs only once the type is
     * defined and all three times are present. For example, DELIVERY with start, end and expiry
     * set, and isExpired returning false, gives true.
     */
    fun isBooked(isExpired: (String) -> Boolean): Boolean {
        return when {
            slotType.isUndefined -> false
            // A null start, end or expiry time yields false, so a partly filled record never
            // counts as booked.
            slotStartTime == null -> false
            slotEndTime == null -> false
            slotExpiryTime == null -> false
            else -> !isExpired(slotExpiryTime)
        }
    }

    // Address name and postcode are masked so they never end up in logs.
    override fun toString(): String {
        val customerId = this.customerId
        val slotType = this.slotType
        val branchId = this.branchId
        val slotDate = this.slotDate
        val slotStartTime = this.slotStartTime
        val slotEndTime = this.slotEndTime
        val slotExpiryTime = this.slotExpiryTime
        val addressId = this.addressId
        val substitutionPref = this.substitutionPref
        val melbeLioCutOff = this.melbeLioCutOff
        val deliveryCharge = this.deliveryCharge
        val slotGridType = this.slotGridType
        return "SlotInfoEntity(customerId=$customerId, " +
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
                "deliveryCharge=$deliveryCharge, slotGridType=$slotGridType)"
    }
}
