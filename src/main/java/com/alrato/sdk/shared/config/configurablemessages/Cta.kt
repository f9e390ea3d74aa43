/*
 * Pairs a display text with an action string, read from JSON through Gson and carried in a Parcel
 * as two strings in text-then-action order. ConfigurableMessage writes and reads it inline after
 * its own presence marker. displayText returns text unchanged.
 */
package com.alrato.sdk.shared.config.configurablemessages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cta(
    @field:SerializedName("text") val text: String,
    @field:SerializedName("action") val action: String
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them; a null in either slot fails
     * on !!.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString()!!,
        action = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(action)
    }

    override fun describeContents(): Int = 0

    val displayText: String get() = text

    override fun toString(): String {
        return "Cta(text=$text, action=$action)"
    }

    companion object CREATOR : Parcelable.Creator<Cta> {
        override fun createFromParcel(parcel: Parcel): Cta {
            return Cta(parcel)
        }

        override fun newArray(size: Int): Array<Cta?> {
            return arrayOfNulls(size)
        }
    }
}
