/*
 * A selectable title option holding a label, a value, and selected and featured flags, with fixed
 * JSON keys for Gson and hand-written Parcelable support. Selection is its only mutable state:
 * setSelected writes a private field that isSelected reads back.
 */
package com.alrato.groceries.features.registration.userdetails.title.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrato.identity.registration.domain.model.legacy.SelectableItem

data class SelectableTitle(
    @SerializedName("label")
    override val label: String,
    @SerializedName("value")
    override val value: String,
    @SerializedName("isSelected")
    private var selected: Boolean = false,
    @SerializedName("isFeatured")
    override val isFeatured: Boolean = false,
) : SelectableItem {
    override fun setSelected(setSelected: Boolean) {
        selected = setSelected
    }

    override val isSelected: Boolean get() = selected

    override fun describeContents(): Int = 0

    /**
     * Booleans go in as ints, 1 or 0, and the order label, value, selected, featured must match
     * the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(label)
            writeString(value)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isFeatured) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableTitle> =
            object : Parcelable.Creator<SelectableTitle> {
                override fun newArray(size: Int): Array<SelectableTitle?> = arrayOfNulls(size)
                // The !! on each string holds for parcels written by writeToParcel, which only
                // writes the non-null label and value; any non-zero int reads back as true.
                override fun createFromParcel(source: Parcel): SelectableTitle = source.run {
                    SelectableTitle(
                        readString()!!,
                        readString()!!,
                        readInt() != 0,
                        readInt() != 0,
                    )
                }
            }
    }
}
