/*
 * Wraps the top-level list of nodes from the JSON "nodes" field, which defaults to empty, and
 * carries it across a Parcel. Writing puts the node count first and then each node's data. Reading
 * mirrors this, so each node's Creator must consume exactly what its writeToParcel wrote.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GenericContentResponse(
    @field:SerializedName("nodes") val nodes: List<HomeModulesNode> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nodes.size)
        nodes.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericContentResponse> = Creator()
    }

    class Creator:Parcelable.Creator<GenericContentResponse> {
        override fun createFromParcel(parcel: Parcel): GenericContentResponse {
            val size = parcel.readInt()
            val array = ArrayList<HomeModulesNode>(size)
            // Nodes come back in the order they were written, so the rebuilt list keeps the
            // original order.
            repeat(size) {
                array.add(HomeModulesNode.CREATOR.createFromParcel(parcel))
            }
            return GenericContentResponse(array)
        }

        override fun newArray(size: Int): Array<GenericContentResponse?> {
            return arrayOfNulls(size)
        }

    }

}
