/*
 * Holds the details of a booked slot: its date and start and end times, an expiry string, address
 * and branch details, slot type, optional delivery charge, grid type and a flag. It is written to
 * and read from a Parcel by hand, so the write order and the read order must stay identical.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

data class SlotReserved(
    val date: LocalDate,
    val startTime: LocalTime,
    val endTime: LocalTime,
    val expirationDateTime: String,
    val addressId: String?,
    val branchId: String,
    val addressName: String?,
    val slotType: SlotType,
    val deliveryCharge: Price?,
    val slotGridType: SlotGridType,
    val isGreenLeaf: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Dates and times go in as Serializable, enums by name and the Boolean as 1 or 0; any new
     * field must be added at the same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        out.writeSerializable(startTime)
        out.writeSerializable(endTime)
        out.writeString(expirationDateTime)
        out.writeString(addressId)
        out.writeString(branchId)
        out.writeString(addressName)
        out.writeString(slotType.name)
        // A null deliveryCharge is written as null, and readParcelable returns null for it.
        out.writeParcelable(deliveryCharge, flags)
        out.writeString(slotGridType.name)
        out.writeInt(if (isGreenLeaf) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SlotReserved> {
        /**
         * The non-null assertions throw if expirationDateTime, branchId or either enum name comes
         * back null, and valueOf throws on a name the enum no longer has.
         */
        override fun createFromParcel(parcel: Parcel) = SlotReserved(
            parcel.readSerializable() as LocalDate,
            parcel.readSerializable() as LocalTime,
            parcel.readSerializable() as LocalTime,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            SlotType.valueOf(parcel.readString()!!),
            parcel.readParcelable(SlotReserved::class.java.classLoader),
            SlotGridType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<SlotReserved>(size)
    }
}
