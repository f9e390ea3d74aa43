/*
 * Holds a breakpoint name and its visibility flag, read from JSON by Gson under the serialized
 * names and passed between Android components as a Parcelable. The private constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A device breakpoint and whether it is visible. */
data class DeviceBreakpoint(
        @SerializedName("name")
        val name: String,
        @SerializedName("visible")
        val visible: Boolean
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (visible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceBreakpoint> {
        override fun createFromParcel(parcel: Parcel): DeviceBreakpoint {
            return DeviceBreakpoint(parcel)
        }

        override fun newArray(size: Int): Array<DeviceBreakpoint?> {
            return arrayOfNulls(size)
        }
    }
}
