/*
 * Wraps a QueryParamsModule under the JSON key queryParams and parcels it by delegating both
 * directions to that module, adding no bytes of its own.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeQueryParams (@field:SerializedName("queryParams") val queryParams: QueryParamsModule = QueryParamsModule()) : Parcelable {
    override fun describeContents(): Int  = 0
    override fun writeToParcel(out: Parcel, flags: Int) = queryParams.writeToParcel(out, flags)
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<HomeQueryParams> = Creator()
    }
    class Creator : Parcelable.Creator<HomeQueryParams> {
        /**
         * Reading through QueryParamsModule.CREATOR consumes exactly what
         * queryParams.writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): HomeQueryParams = HomeQueryParams(QueryParamsModule.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<HomeQueryParams?> = arrayOfNulls(size)
    }
}
