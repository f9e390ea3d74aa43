/*
 * A field-less Parcelable whose parcel form is a single int: writing adds one, and reading
 * consumes one and returns a fresh instance.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable

class QueryParamsModule() : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // no state of its own; a fixed marker value is written
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QueryParamsModule> = Creator()
    }

    class Creator : Parcelable.Creator<QueryParamsModule> {
        override fun createFromParcel(parcel: Parcel): QueryParamsModule {
            // The value is ignored, but reading it moves the parcel past this object for whatever
            // is read next.
            parcel.readInt()
            return QueryParamsModule()
        }

        override fun newArray(size: Int): Array<QueryParamsModule?> = arrayOfNulls(size)
    }
}
