/*
 * Holds twelve nullable text fields and makes them Parcelable so they can travel through a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back by position in
 * that same order, so both lists must change together or the values land in the wrong fields.
 */
package com.alrato.database.feature.conflict

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CachedMessage(
    val title: String?,
    val longGroup: String?,
    val trigger: String?,
    val longItem: String?,
    val shortItem: String?,
    val dismissal: String?,
    val reason: String?,
    val changeSlotDate: String?,
    val changeSlotType: String?,
    val removeItem: String?,
    val changeQuantity: String?,
    val bookSlot: String?
) : Parcelable {
    /**
     * Android looks up a static field named CREATOR to rebuild the object. A null written with
     * writeString comes back as null from readString, so every nullable field survives the round
     * trip.
     */
    companion object CREATOR : Parcelable.Creator<CachedMessage> {
        override fun createFromParcel(parcel: Parcel) =
            CachedMessage(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )

        override fun newArray(size: Int): Array<CachedMessage?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(longGroup)
        writeString(trigger)
        writeString(longItem)
        writeString(shortItem)
        writeString(dismissal)
        writeString(reason)
        writeString(changeSlotDate)
        writeString(changeSlotType)
        writeString(removeItem)
        writeString(changeQuantity)
        writeString(bookSlot)
    }

}
