/*
 * Holds an amount with an optional measure unit and passes it between Android components as a
 * Parcelable, writing the float, a 0/1 presence flag and then the unit name when one is present.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoteQuantity(
    @SerializedName("amount") val amount: Float = 0f,
    @SerializedName("uom") val uom: RemoteMeasureUnits? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flg: Int) {
        dest.writeFloat(amount)
        when (uom) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(uom.name)
            }
        }
    }

    companion object {
        /**
         * A missing amount becomes 0f, and the unit comes from safeValueOf, whose C62 fallback
         * means this never produces a null unit even though the constructor allows one.
         */
        fun of(amount: Float?, uom: String?): RemoteQuantity {
            return RemoteQuantity(amount = amount ?: 0f, uom = RemoteMeasureUnits.safeValueOf(uom))
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoteQuantity> {

            override fun createFromParcel(parcel: Parcel) = RemoteQuantity(amount = parcel.readFloat(),
                uom = when (parcel.readInt()) {
                    0 -> null
                    else -> RemoteMeasureUnits.valueOf(parcel.readString()!!)
                })

            override fun newArray(size: Int) = arrayOfNulls<RemoteQuantity>(size)
        }
    }
}
