/*
 * Holds an optional name and an optional list of strings and flattens them into a Parcel, name
 * first, then the list.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedStatementData(
    val name: String? = null,
    val values: List<String>? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A null list is written with a -1 length, which createStringArrayList turns back into
        // null, so absent and empty lists stay distinct.
        out.writeStringList(values)
    }

    class CachedStatementDataCreator : Parcelable.Creator<CachedStatementData> {
        override fun createFromParcel(parcel: Parcel) = CachedStatementData(
            name = parcel.readString(),
            values = parcel.createStringArrayList(),
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedStatementData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedStatementData> = CachedStatementDataCreator()
    }
}
