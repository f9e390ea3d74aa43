/*
 * Holds a named list of statement strings, where name and the list may each be null. The Parcel
 * form is one string and then a string list, and Creator reads them back in that order.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class StatementData(
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("values")
    val values: List<String>? = null
): Parcelable {
    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<StatementData> = Creator()
    }

    public class Creator : Parcelable.Creator<StatementData> {
        override fun createFromParcel(parcel: Parcel): StatementData {
            return StatementData(
            parcel.readString(),
            parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<StatementData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(name)
        dest.writeStringList(values)
    }
}
