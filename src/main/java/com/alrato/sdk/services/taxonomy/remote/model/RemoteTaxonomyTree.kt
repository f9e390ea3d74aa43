/*
 * Holds a taxonomy as Gson deserializes it: a nullable list of root categories and a nullable map
 * of categories keyed by string. writeToParcel stores each field behind an int flag, 0 for null
 * and 1 for present, followed by a size and the elements. For map entries, each key is written
 * before its value. Creator reads the same layout back in the same order, so a null field and an
 * empty one stay distinct after a round trip.
 */
package com.alrato.sdk.services.taxonomy.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class RemoteTaxonomyTree(
    @SerializedName("rootCategories")
    var rootCategories: List<RemoteTaxonomyCategory>? = emptyList(),
    @SerializedName("taxonomy")
    var taxonomy: Map<String, RemoteTaxonomyCategory>? = emptyMap()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then 0. This is how the
        // reader can restore null instead of an empty list.
        rootCategories.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                for (category: RemoteTaxonomyCategory in this)
                    category.writeToParcel(parcel, flags)
            }
        }
        taxonomy.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(size)
                // Entries are written in the map's own iteration order, and each key comes just
                // before its category.
                for (entry: Map.Entry<String, RemoteTaxonomyCategory> in entries) {
                    parcel.writeString(entry.key)
                    entry.value.writeToParcel(parcel, flags)
                }
            }
        }
    }

    private class Creator : Parcelable.Creator<RemoteTaxonomyTree> {
        override fun createFromParcel(parcel: Parcel): RemoteTaxonomyTree {
            var rootCategories: MutableList<RemoteTaxonomyCategory>? = null
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                rootCategories = ArrayList(size)
                // The post-decrement makes the loop run exactly size times. With size 2, it checks
                // 2 and 1, then stops at 0.
                while (size-- != 0)
                    // parcelableCreator from kotlinx.parcelize supplies the Parcelable.Creator of
                    // RemoteTaxonomyCategory. Each call consumes exactly the bytes that that
                    // category's writeToParcel produced.
                    rootCategories.add(parcelableCreator<RemoteTaxonomyCategory>().createFromParcel(parcel))
            }
            var taxonomy: MutableMap<String, RemoteTaxonomyCategory>? = null
            if (parcel.readInt() != 0) {
                var size: Int = parcel.readInt()
                // LinkedHashMap keeps entries in the order they are read, which is the writer's
                // iteration order.
                taxonomy = LinkedHashMap(size)
                while (size-- != 0)
                    taxonomy[parcel.readString()!!] = parcelableCreator<RemoteTaxonomyCategory>().createFromParcel(parcel)
            }
            return RemoteTaxonomyTree(rootCategories, taxonomy)
        }

        override fun newArray(size: Int): Array<RemoteTaxonomyTree?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteTaxonomyTree> = Creator()
    }
}
