/*
 * Responsive visibility settings held as a list of device breakpoints. They are parcelled as a
 * count followed by each breakpoint's own parcel form.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CqResponsive(
    @SerializedName("deviceBreakpoints")
    val deviceBreakpoints: List<DeviceBreakpoint>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceBreakpoints.size)
        deviceBreakpoints.forEach { deviceBreakpoint ->
            deviceBreakpoint.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when some breakpoint is named exactly xs and is visible; an empty list gives
     * false.
     */
    val hasXs: Boolean
        get() = deviceBreakpoints.any { it.name == "xs" && it.visible }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CqResponsive> = Creator()
    }

    class Creator : Parcelable.Creator<CqResponsive> {
        override fun createFromParcel(parcel: Parcel): CqResponsive {
            return CqResponsive(
                arrayListOf<DeviceBreakpoint>().apply {
                    // Reads the count written first, then decodes that many breakpoints in order.
                    // Each breakpoint read must consume exactly the bytes its write produced, or
                    // every later breakpoint is misread.
                    repeat(parcel.readInt()) {
                        add(DeviceBreakpoint.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CqResponsive?> {
            return arrayOfNulls(size)
        }
    }
}
