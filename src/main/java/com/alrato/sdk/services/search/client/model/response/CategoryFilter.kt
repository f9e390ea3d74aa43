/*
 * Category filter that Gson reads from JSON and that Android components pass to each other as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order: id, name,
 * expectedResults, then the nullable hidden flag.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CategoryFilter(
    @SerializedName("categoryId")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("expectedResults")
    val expectedResults: Int,

    @SerializedName("hiddenInNav")
    private val isHiddenInNav: Boolean? = false,

    ) : Parcelable {

    /**
     * Treats a missing flag as not hidden, so callers never see null.
     */
    fun isHiddenInNav(): Boolean = isHiddenInNav ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(expectedResults)
        // null is written as a single 0, otherwise a 1 followed by the value
        if (isHiddenInNav == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHiddenInNav) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilter> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryFilter> {
        override fun createFromParcel(parcel: Parcel): CategoryFilter {
            return CategoryFilter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<CategoryFilter?> {
            return arrayOfNulls(size)
        }
    }
}
