/*
 * Holds a block of per-portion data: an optional list of RIDataItem rows plus header, size and two
 * footer strings read from JSON. The Parcel form writes a presence flag, then the item count and
 * each item in turn, then the four strings, and Creator reads them back in that same order.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class RIData(
    @field:SerializedName("riItems")
    val riItems: List<RIDataItem>? = null,
    @field:SerializedName("riPortionFooter1")
    val riPortionFooter1: String? = null,
    @field:SerializedName("riPortionFooter2")
    val riPortionFooter2: String? = null,
    @field:SerializedName("riPortionHeader")
    val riPortionHeader: String? = null,
    @field:SerializedName("riPortionSize")
    val riPortionSize: String? = null
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<RIData> = Creator()
    }

    public class Creator : Parcelable.Creator<RIData> {
        override fun createFromParcel(parcel: Parcel): RIData {
            // The first readInt is the presence flag and the second is the count, so two items
            // arrive as 1, 2, then each item's fields; the strings then fill footer1, footer2,
            // header and size by position.
            return RIData(
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { RIDataItem.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
        }

        override fun newArray(size: Int): Array<RIData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        // The 0/1 flag keeps null distinct from an empty list: null writes only 0, while an empty
        // list writes 1 then 0 and is read back as an empty list.
        if (riItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(riItems.size)
            // Each item writes its own fields inline, so the four strings below only line up if
            // every item writes exactly what RIDataItem.Creator reads.
            riItems.forEach { it.writeToParcel(dest, flag) }
        }

        // Order must match the constructor order that createFromParcel relies on.
        dest.writeString(riPortionFooter1)
        dest.writeString(riPortionFooter2)
        dest.writeString(riPortionHeader)
        dest.writeString(riPortionSize)
    }
}
