/*
 * Sends the bottom sheet's item list through a Parcel. The item count is written first, then each
 * item as a Parcelable, and CREATOR reads them back in the same order.
 */
package com.alrato.caldetia.shared.bottomsheets.actionbottomsheet.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Configuration that requests the bottom sheet root to display the given items.
 */
data class BottomSheetConfig(val items: List<BottomSheetItem>) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many items
        // follow.
        out.writeInt(items.size)
        items.forEach { out.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomSheetConfig> {
            override fun createFromParcel(parcel: Parcel): BottomSheetConfig {
                val itemsCount = parcel.readInt()
                val items = ArrayList<BottomSheetItem>(itemsCount)
                for (i in 0 until itemsCount) {
                    // Uses this class's loader so the concrete item subclasses can be found.
                    items.add(parcel.readParcelable(BottomSheetConfig::class.java.classLoader))
                }
                return BottomSheetConfig(items)
            }

            override fun newArray(size: Int): Array<BottomSheetConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
