/*
 * Bundles an address summary, a reserved slot, three boolean flags, an optional minimum price and
 * a slot type into a Parcelable for passing between Android components. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: address, slot, the three flags as
 * ints, the nullable price, then the slot type by enum name.
 */
package com.alrato.groceries.features.bookslot.reserveslot.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.services.slot.model.SlotType

data class SlotReservedConfirmationData(
    val address: AddressSummary,
    val slotReserved: SlotReserved,
    val isCollection: Boolean,
    val minimumThresholdMet: Boolean,
    val canCheckout: Boolean,
    val minimumTotalValue: Price?,
    val slotType: SlotType
) : Parcelable {
    /**
     * Derived from the reserved slot's grid type on each read, so it is not written to the parcel.
     */
    val isSaver
        get() = slotReserved.slotGridType.isSaver

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotReservedConfirmationData> {
            override fun createFromParcel(parcel: Parcel): SlotReservedConfirmationData {
                // Reads in exactly the order writeToParcel wrote. Any non-zero int reads back as
                // true. A null slot type string throws at the !!, and a name that matches no
                // SlotType constant makes valueOf throw.
                return SlotReservedConfirmationData(
                    address = AddressSummary.CREATOR.createFromParcel(parcel),
                    slotReserved = SlotReserved.CREATOR.createFromParcel(parcel),
                    isCollection = parcel.readInt() != 0,
                    minimumThresholdMet = parcel.readInt() != 0,
                    canCheckout = parcel.readInt() != 0,
                    minimumTotalValue = parcel.readParcelable(SlotReservedConfirmationData::class.java.classLoader),
                    slotType = SlotType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<SlotReservedConfirmationData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.writeToParcel(parcel, flags)
        slotReserved.writeToParcel(parcel, flags)
        // Booleans are stored as 1 or 0 because they are written with writeInt.
        parcel.writeInt(if (isCollection) 1 else 0)
        parcel.writeInt(if (minimumThresholdMet) 1 else 0)
        parcel.writeInt(if (canCheckout) 1 else 0)
        // writeParcelable also records a null, so a missing minimum price reads back as null.
        parcel.writeParcelable(minimumTotalValue, flags)
        parcel.writeString(slotType.name)
    }
}
