/*
 * Carries one cooking entry through a Parcel, writing group, an optional type and value in a fixed
 * order that createFromParcel reads back the same way.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedCookingData(
    val group: String? = null,
    val type: CachedCookingDataType? = null,
    val value: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(group)
        // The enum is stored by its constant name after a 1/0 flag, so renaming a
        // CachedCookingDataType constant changes what gets written.
        if (type != null) {
            writeInt(1)
            writeString(type.name)
        } else {
            writeInt(0)
        }
        writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CachedCookingData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CachedCookingData> {
        override fun createFromParcel(parcel: Parcel): CachedCookingData = with(parcel) {
            return CachedCookingData(
                group = readString(),
                type = if (readInt() != 0) {
                    // valueOf is case-sensitive and throws IllegalArgumentException when the
                    // stored name matches no constant.
                    CachedCookingDataType.valueOf(readString()!!)
                } else {
                    null
                },
                value = readString()
            )
        }

        override fun newArray(size: Int): Array<CachedCookingData?> = arrayOfNulls(size)
    }
}
