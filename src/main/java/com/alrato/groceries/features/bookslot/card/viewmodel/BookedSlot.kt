/*
 * Holds the display state of a booked slot card and carries it between Android components as a
 * Parcelable. Every constructor value has a default, so BookedSlot() gives an unbooked delivery
 * slot with empty strings. Three values are private: hasExpired is read only by isChangeable,
 * while cutOff and showCancelChanges are read only by writeToParcel. writeToParcel and
 * CREATOR.createFromParcel must handle all sixteen values in the same order, with booleans stored
 * as 1/0 ints and the slot type stored by its enum name.
 */
package com.alrato.groceries.features.bookslot.card.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.slot.model.SlotType

data class BookedSlot(
    val orderId: String = "",
    val hasBookedSlot: Boolean = false,
    private val hasExpired: Boolean = false,
    val canChangeSlot: Boolean = true,
    val canChangeOrderType: Boolean = true,
    val slotType: SlotType = SlotType.DELIVERY,
    val slotDay: String = "",
    val slotMonth: String = "",
    val slotInterval: String = "",
    val address: String = "",
    val slotExpireDate: String = "",
    private val cutOff: String = "",
    val isAmending: Boolean = false,
    val shouldShowSlotExpireDate: Boolean = false,
    private val showCancelChanges: Boolean = true,
    val dayOfWeek: String = ""
) : Parcelable {

    /**
     * True only while a slot is booked and not expired; for example, hasBookedSlot=true with
     * hasExpired=true gives false.
     */
    val isChangeable: Boolean get() = hasBookedSlot && !hasExpired
    val isCollectionSlot: Boolean get() = slotType.isCollection()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(orderId)
        writeInt(if (hasBookedSlot) 1 else 0)
        writeInt(if (hasExpired) 1 else 0)
        writeInt(if (canChangeSlot) 1 else 0)
        writeInt(if (canChangeOrderType) 1 else 0)
        // createFromParcel restores this with SlotType.valueOf, which throws if no constant
        // matches the stored name.
        writeString(slotType.name)
        writeString(slotDay)
        writeString(slotMonth)
        writeString(slotInterval)
        writeString(address)
        writeString(slotExpireDate)
        writeString(cutOff)
        writeInt(if (isAmending) 1 else 0)
        writeInt(if (shouldShowSlotExpireDate) 1 else 0)
        writeInt(if (showCancelChanges) 1 else 0)
        writeString(dayOfWeek)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookedSlot> = object : Parcelable.Creator<BookedSlot> {
            // The arguments are positional, so their order must match writeToParcel exactly; each
            // !! fails if a null string was read.
            override fun createFromParcel(source: Parcel): BookedSlot = BookedSlot(
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                SlotType.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<BookedSlot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
