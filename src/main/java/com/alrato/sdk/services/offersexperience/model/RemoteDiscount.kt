/*
 * Describes an offer's discount as an optional type, price value and repeats flag. writeToParcel
 * and the nested Creator must mirror each other field for field, and each nullable non-string
 * field is preceded by a presence int, 1 or 0.
 */
package com.alrato.sdk.services.offersexperience.model

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.search.client.model.response.RemotePrice

data class RemoteDiscount(
    val type: String? = null,
    val value: RemotePrice? = null,
    val repeats: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // RemotePrice writes itself inline, so its own layout sits between this presence flag
            // and the repeats data.
            value.writeToParcel(parcel, flags)
        }
        if (repeats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present repeats value takes two ints: true writes 1 then 1, while null writes only
            // 0.
            parcel.writeInt(if (repeats) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RemoteDiscount> {
        override fun createFromParcel(parcel: Parcel): RemoteDiscount {
            // Arguments are evaluated left to right, so the reads follow the write order.
            return RemoteDiscount(
                parcel.readString(),
                if (parcel.readInt() != 0) RemotePrice.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<RemoteDiscount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteDiscount> = Creator()
    }
}
