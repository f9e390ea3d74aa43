/*
 * Packs an address summary, a slot item, slot and grid types, and two integer charge bounds into a
 * Parcelable. writeToParcel and createFromParcel mirror each other field for field, so adding or
 * reordering a field means changing both in step.
 */
package com.alrato.groceries.features.bookslot.schedule.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.bookslot.datamanager.model.SlotItem
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.services.slot.model.SlotGridType
import com.alrato.sdk.services.slot.model.SlotType

data class ScheduleSlotParams(
    val addressSummary: AddressSummary,
    val slotItem: SlotItem,
    val slotType: SlotType,
    val slotGridType: SlotGridType,
    val variableChargingMaxCharge: Int,
    val variableChargingMinCharge: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduleSlotParams> {
            override fun createFromParcel(parcel: Parcel): ScheduleSlotParams {
                // Enums come back by name. A null string fails at the !!, and an unknown name
                // makes valueOf throw IllegalArgumentException.
                return ScheduleSlotParams(
                    addressSummary = AddressSummary.CREATOR.createFromParcel(parcel),
                    slotItem = SlotItem.CREATOR.createFromParcel(parcel),
                    slotType = SlotType.valueOf(parcel.readString()!!),
                    slotGridType = SlotGridType.valueOf(parcel.readString()!!),
                    variableChargingMaxCharge = parcel.readInt(),
                    variableChargingMinCharge = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ScheduleSlotParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        addressSummary.writeToParcel(parcel, flags)
        slotItem.writeToParcel(parcel, flags)
        // Writing the enum name rather than the ordinal keeps reads valid if constants are
        // reordered, but not if they are renamed.
        parcel.writeString(slotType.name)
        parcel.writeString(slotGridType.name)
        // Max is written before min. Both are plain ints, so reversing the order on only one side
        // would silently swap the two bounds.
        parcel.writeInt(variableChargingMaxCharge)
        parcel.writeInt(variableChargingMinCharge)
    }
}
