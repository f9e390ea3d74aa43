/*
 * Groups optional slot-booking settings into one Parcelable. writeToParcel writes campaign and
 * date directly, then each nested Parcelable behind an int flag, 0 for absent and 1 for present.
 * createFromParcel reads the same sequence and hands each present payload to that type's CREATOR.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import org.threeten.bp.LocalDate

data class SlotSettings(
    val campaign: String? = null,
    val recommendedDate: LocalDate? = null,
    val savedState: PickSlotSavedState? = null,
    val slotReserved: SlotReserved? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.campaign)
        dest.writeSerializable(this.recommendedDate)
        // The flag tells the reader whether a nested payload follows, because the nested writers
        // have no null marker of their own.
        if (this.savedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.savedState.writeToParcel(dest, flags)
        }
        if (this.slotReserved == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.slotReserved.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotSettings> = object : Parcelable.Creator<SlotSettings> {
            override fun createFromParcel(source: Parcel): SlotSettings =
                SlotSettings(
                    source.readString(),
                    source.readSerializable() as LocalDate?,
                    if (source.readInt() == 0) null else PickSlotSavedState.CREATOR.createFromParcel(
                        source
                    ),
                    if (source.readInt() == 0) null else SlotReserved.CREATOR.createFromParcel(
                        source
                    )
                )

            override fun newArray(size: Int): Array<SlotSettings?> = arrayOfNulls(size)
        }
    }
}
