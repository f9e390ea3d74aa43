/*
 * Holds an amount with an optional MeasureUnits unit, parsed by Gson and passed as a Parcelable,
 * with the unit written after a presence flag.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Quantity(
    @SerializedName("amount")
    var amount: Float = 0f,
    @SerializedName("uom")
    var uom: MeasureUnits? = null
) : Parcelable {

    private constructor(source: Parcel) : this(
        source.readFloat(),
        if (source.readInt() == 0) null else MeasureUnits.valueOf(source.readString()!!)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeFloat(amount)
            uom.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The constant is stored by name and rebuilt with valueOf, which matches on
                    // name rather than declaration position and throws if no constant has that
                    // name.
                    writeString(it.name)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<Quantity> {
        override fun createFromParcel(source: Parcel): Quantity = Quantity(source)
        override fun newArray(size: Int): Array<Quantity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quantity> = Creator()
    }
}
