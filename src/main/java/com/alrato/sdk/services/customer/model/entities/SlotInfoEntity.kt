/*
 * SlotInfoEntity holds a customer's slot at a branch, with the chosen address, substitution
 * preference and optional delivery charge, and can pass between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel form one round trip: they must handle the
 * same fields in the same order, since a Parcel carries no field names. Enums travel by name, the
 * Boolean as an int, and the nullable Price behind a presence flag. toString hides the address
 * fields so that logs never show them.
 */
package com.alrato.sdk.services.customer.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.search.client.model.response.Price
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

import app.datetime.DateFormatterUtils

import annotations.Sensitive

data class SlotInfoEntity(
    val customerId: String,
    val slotType: SlotType,
    val branchId: String,
    val slotDate: String,
    val slotStartTime: String?,
    val slotEndTime: String?,
    val slotExpiryTime: String?,
    @Sensitive val addressName: String?,
    @Sensitive val addressPostcode: String?,
    val addressId: String?,
    val substitutionPref: Boolean,
    val melbeLioCutOff: String?,
    val deliveryCharge: Price?,
    val slotGridType: SlotGridType = SlotGridType.DEFAULT_GRID
) : Parcelable {

    /**
     * The slot counts as booked only when its type is defined, both times are set and hasInstantPassed returns
     * false for the expiry.
     */
    val isBooked: Boolean
        get() = !slotType.isUndefined() &&
            slotStartTime != null &&
            slotEndTime != null &&
            !DateFormatterUtils.hasInstantPassed(slotExpiryTime.orEmpty())

    // Address name and postcode are masked in the string form.
    override fun toString(): String = "SlotInfoEntity(" +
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
        "slotGridType=$slotGridType)"

    /**
     * The field order here is the wire format; adding, removing or reordering a field means
     * changing createFromParcel in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(customerId)
        // Enums are written by name and read back with valueOf, so a name the reading side doesn't
        // know throws IllegalArgumentException.
        writeString(slotType.name)
        writeString(branchId)
        writeString(slotDate)
        writeString(slotStartTime)
        writeString(slotEndTime)
        writeString(slotExpiryTime)
        writeString(addressName)
        writeString(addressPostcode)
        writeString(addressId)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        writeInt(if (substitutionPref) 1 else 0)
        writeString(melbeLioCutOff)
        // A flag int comes before the Price: a null charge writes just 0 and the reader skips
        // Price, while 1 means the Price's own fields follow.
        if (deliveryCharge == null) {
            writeInt(0)
        } else {
            writeInt(1)
            deliveryCharge.writeToParcel(this, flags)
        }
        writeString(slotGridType.name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SlotInfoEntity> {
        /**
         * Fields that are non-null in the constructor use !!, so a null string in those positions
         * fails with NullPointerException.
         */
        override fun createFromParcel(source: Parcel): SlotInfoEntity = SlotInfoEntity(
            customerId = source.readString()!!,
            slotType = SlotType.valueOf(source.readString()!!),
            branchId = source.readString()!!,
            slotDate = source.readString()!!,
            slotStartTime = source.readString(),
            slotEndTime = source.readString(),
            slotExpiryTime = source.readString(),
            addressName = source.readString(),
            addressPostcode = source.readString(),
            addressId = source.readString(),
            substitutionPref = source.readInt() != 0,
            melbeLioCutOff = source.readString(),
            deliveryCharge = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
            slotGridType = SlotGridType.valueOf(source.readString()!!)
        )

        override fun newArray(size: Int): Array<SlotInfoEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotInfoEntity> = Creator()
    }
}
