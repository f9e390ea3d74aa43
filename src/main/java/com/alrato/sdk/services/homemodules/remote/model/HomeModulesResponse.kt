/*
 * Pairs the parsed content tree with an integer result code and gives a shortcut to the module
 * list nested inside the tree. Parcelling writes the whole content tree first and the result code
 * last.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeModulesResponse(
    @field:SerializedName("genericContentResponse") val contentResponse: GenericContentResponse,
    @field:SerializedName("resultCode") val resultCode: Int
) : Parcelable {

    // Child components of the first child of the first node, if any
    val modules: List<RemoteHomeModule>?
        get() = contentResponse.nodes.firstOrNull()?.childComponents?.firstOrNull()?.childComponents


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        contentResponse.writeToParcel(parcel, flags)
        parcel.writeInt(resultCode)

    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeModulesResponse> = Creator()
    }


    class Creator:Parcelable.Creator<HomeModulesResponse> {
        override fun createFromParcel(parcel: Parcel): HomeModulesResponse {
            // Kotlin evaluates arguments left to right, so the content tree is read before the
            // result code, matching the write order. Swapping the two arguments would misread the
            // parcel.
            return HomeModulesResponse(GenericContentResponse.CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<HomeModulesResponse?> {
            return arrayOfNulls(size)
        }

    }
}
