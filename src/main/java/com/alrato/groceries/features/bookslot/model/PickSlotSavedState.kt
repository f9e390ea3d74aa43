/*
 * Parcelable snapshot of a selected date and slot grid type. The date is written by Java
 * serialization and the grid as its enum constant name, and createFromParcel reads them in that
 * order, casting the date and resolving the name with valueOf.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.slot.model.SlotGridType
import org.threeten.bp.LocalDate

data class PickSlotSavedState(
    val selectedDate: LocalDate,
    val selectedGrid: SlotGridType
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.selectedDate)
        // Storing the name rather than the ordinal means reordering SlotGridType constants still
        // restores the same grid.
        dest.writeString(this.selectedGrid.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickSlotSavedState> =
            object : Parcelable.Creator<PickSlotSavedState> {
                override fun createFromParcel(source: Parcel): PickSlotSavedState =
                    PickSlotSavedState(
                        source.readSerializable() as LocalDate,
                        SlotGridType.valueOf(source.readString()!!)
                    )

                override fun newArray(size: Int): Array<PickSlotSavedState?> =
                    arrayOfNulls(size)
            }
    }
}
