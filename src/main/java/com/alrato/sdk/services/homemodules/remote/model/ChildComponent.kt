/*
 * Holds one list of home modules and parcels it as a count followed by each module's own data.
 * Reading takes the count and decodes the same number of modules in order, so both sides must
 * agree on the layout.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChildComponent(
    @field:SerializedName("childComponents") val childComponents: List<RemoteHomeModule>
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(childComponents.size)
        childComponents.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildComponent> = Creator()
    }

    class Creator:Parcelable.Creator<ChildComponent> {
        override fun createFromParcel(parcel: Parcel): ChildComponent {
            // The leading count says how many modules follow; a count of 3 reads exactly three,
            // and 0 gives an empty list.
            val size = parcel.readInt()
            val array = ArrayList<RemoteHomeModule>(size)

            repeat(size) {
                array.add(RemoteHomeModule.CREATOR.createFromParcel(parcel))
            }


            return ChildComponent(array)
        }

        override fun newArray(size: Int): Array<ChildComponent?> {
            return arrayOfNulls(size)
        }

    }
}
