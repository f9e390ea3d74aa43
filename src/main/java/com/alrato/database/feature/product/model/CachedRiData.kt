/*
 * Holds an optional list of items plus two optional portion strings and writes them to a Parcel by
 * hand. The list goes as a presence flag, a count, then each item's fields inline with no class
 * name, so the creator rebuilds items through CachedRiDataItem.CREATOR directly.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedRiData(
    val riItems: List<CachedRiDataItem>? = null,
    val riPortionHeader: String? = null,
    val riPortionSize: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0/1 marks whether the item list is present.
        when (riItems) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(riItems.size)
                // Two items write as 1, 2, then each item's four strings, before the portion
                // header and size.
                riItems.forEach { it.writeToParcel(out, flags) }
            }
        }
        out.writeString(riPortionHeader)
        out.writeString(riPortionSize)
    }

    class CachedRiDataCreator : Parcelable.Creator<CachedRiData> {
        override fun createFromParcel(parcel: Parcel) = CachedRiData(
            riItems = when (parcel.readInt()) {
                0 -> null
                else -> mutableListOf<CachedRiDataItem>().apply {
                    repeat(times = parcel.readInt()) { add(CachedRiDataItem.CREATOR.createFromParcel(parcel)) }
                }
            },
            riPortionHeader = parcel.readString(),
            riPortionSize = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedRiData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedRiData> = CachedRiDataCreator()
    }
}
