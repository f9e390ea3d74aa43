/*
 * Holds one bookable time slot and converts it to and from an Android Parcel. writeToParcel writes
 * the fields in a fixed order, putting an int flag of 0 or 1 before each nullable field.
 * Creator.createFromParcel reads them back in that same order, so changing one side alone breaks
 * the other. Enums travel as their names.
 */
package com.alrato.sdk.services.slot.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.RemotePrice

data class Slot(
    val slotId: String = "",
    val slotType: SlotType? = null,
    val startTime: String = "",
    val endTime: String = "",
    val slotStatus: SlotStatus = SlotStatus.UNAVAILABLE,
    val charge: RemotePrice? = null,
    val gridType: SlotGridType,
    val isGreenLeaf: Boolean,
    val isValtaViaSlot: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(slotId)
        // A null slotType writes only 0, while a present one writes 1 followed by its name. The
        // reader checks this same flag.
        if (slotType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(slotType.name)
        }
        out.writeString(startTime)
        out.writeString(endTime)
        out.writeString(slotStatus.name)
        if (charge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The charge writes itself, and RemotePrice.CREATOR reads it back at the matching
            // position.
            charge.writeToParcel(out, flags)
        }
        out.writeString(gridType.name)
        // Booleans are stored as ints, and the reader treats any non-zero value as true.
        out.writeInt(if (isGreenLeaf) 1 else 0)
        out.writeInt(if (isValtaViaSlot) 1 else 0)
    }

    class Creator : Parcelable.Creator<Slot> {
        /**
         * Arguments are positional, so their order must match the write order. valueOf throws on
         * an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel): Slot = Slot(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else SlotType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            SlotStatus.valueOf(parcel.readString()!!),
            (if (parcel.readInt() == 0) null else RemotePrice.CREATOR.createFromParcel(parcel)),
            SlotGridType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Slot?> = arrayOfNulls(size)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Slot> = Creator()
    }
}
