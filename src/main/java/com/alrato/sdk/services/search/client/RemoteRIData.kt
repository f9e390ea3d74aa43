package com.alrato.sdk.services.search.client

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The Search Response body object for recommended intake data.
 *
 * @param riPortionHeader A string containing the portion header details.
 * @param riPortionSize The portion size.
 * @param riItems The list of recommended intake items
 */
data class RemoteRIData(
        @SerializedName("riItems") val riItems: List<RemoteRIDataItem>? = null,
        @SerializedName("riPortionHeader") val riPortionHeader: String? = null,
        @SerializedName("riPortionSize") val riPortionSize: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RemoteRIData> {
        override fun createFromParcel(parcel: Parcel): RemoteRIData {
            // a leading 0 marks a null item list, otherwise the count and the items follow
            val riItems = if (parcel.readInt() == 0) {
                null
            } else {
                // The item count follows the flag, and exactly that many items are read before the
                // two strings.
                val size = parcel.readInt()
                val items = ArrayList<RemoteRIDataItem>(size)
                for (i in 0 until size) {
                    items.add(RemoteRIDataItem.CREATOR.createFromParcel(parcel))
                }
                items
            }
            // The header and portion size come after the items, so the item block must be fully
            // consumed first.
            return RemoteRIData(riItems, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<RemoteRIData?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes 1 then a count of 0, and reads back as an empty list, not null.
        if (riItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(riItems.size)
            // Each item is written inline with no presence flag, so elements must be non-null.
            riItems.forEach { riItem -> riItem.writeToParcel(parcel, flags) }
        }
        parcel.writeString(riPortionHeader)
        parcel.writeString(riPortionSize)
    }
}
