/*
 * Holds the values a slot card displays, along with the flags that drive its behaviour, and is
 * Parcelable so it can be written into a Bundle or Intent and restored from one. writeToParcel and
 * the Parcel constructor must stay in step, using the same fields in the same order with the same
 * types.
 */
package com.alrato.groceries.shared.views.slotcard.data

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.slot.model.SlotType

data class SlotCardData(
    val slotType: SlotType,
    val badgeText: String,
    val cardTitle: String,
    val address: String,
    val reservedUntilMessage: String,
    val postcode: String,
    val canChangeSlot: Boolean,
    val hasHardConflicts: Boolean,
    val canCheckout: Boolean,
    val isChristmasDate: Boolean,
    val secondsUntilExpiryDate: Long,
    val menuTitle: String,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The !! throws if a null string
     * was written, and valueOf throws for an enum name it does not know.
     */
    constructor(parcel: Parcel) : this(
        SlotType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!,
    )

    /**
     * The enum is written by name and each boolean as an int. For example, canChangeSlot true
     * writes 1, which reads back as 1 != 0, giving true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slotType.name)
        parcel.writeString(badgeText)
        parcel.writeString(cardTitle)
        parcel.writeString(address)
        parcel.writeString(reservedUntilMessage)
        parcel.writeString(postcode)
        parcel.writeInt(if (canChangeSlot) 1 else 0)
        parcel.writeInt(if (hasHardConflicts) 1 else 0)
        parcel.writeInt(if (canCheckout) 1 else 0)
        parcel.writeInt(if (isChristmasDate) 1 else 0)
        parcel.writeLong(secondsUntilExpiryDate)
        parcel.writeString(menuTitle)
    }

    /**
     * Returns 0 because there are no file descriptors to flag.
     */
    override fun describeContents(): Int = 0

    /**
     * Android looks for a static field named CREATOR, and naming the companion object CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<SlotCardData> {
        override fun createFromParcel(parcel: Parcel): SlotCardData = SlotCardData(parcel)
        override fun newArray(size: Int): Array<SlotCardData?> = arrayOfNulls(size)
    }
}
