/*
 * Pairs an optional unit code with an optional amount, serialised by Gson as "code" and "number".
 * It is parcelled with a 0/1 presence flag before each value.
 */
package com.alrato.sdk.services.orders.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ItemQuantity(@SerializedName("code") val code: Code?, @SerializedName("number") val number: Float?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ItemQuantity> {

        override fun createFromParcel(parcel: Parcel): ItemQuantity =
                ItemQuantity(
                        if (parcel.readInt() == 0) null else Code.valueOf(parcel.readString()),
                        if (parcel.readInt() == 0) null else parcel.readFloat()
                )

        override fun newArray(size: Int): Array<ItemQuantity?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(code.name)
        }
        // A null number writes only the 0 flag, so the reader reads no float.
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(number)
        }
    }

    override fun describeContents(): Int = 0
}
