/*
 * One node of the content tree, holding the JSON "childComponents" list. It parcels a size prefix
 * and then each ChildComponent, and each of those writes its own size-prefixed module list.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeModulesNode(
    @field:SerializedName("childComponents") val childComponents: List<ChildComponent>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(childComponents.size)
        childComponents.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeModulesNode> = Creator()
    }

    class Creator : Parcelable.Creator<HomeModulesNode> {
        override fun createFromParcel(parcel: Parcel): HomeModulesNode {
            // Reads the prefix that writeToParcel wrote. A node with two children reads two
            // ChildComponent blocks, and each block consumes its own nested count and modules.
            val size = parcel.readInt()
            val array = ArrayList<ChildComponent>(size)
            repeat(size) {
                array.add(ChildComponent.CREATOR.createFromParcel(parcel))
            }
            return HomeModulesNode(array)
        }

        override fun newArray(size: Int): Array<HomeModulesNode?> {
            return arrayOfNulls(size)
        }

    }
}
