/*
 * Carries a category deserialized with Gson, with an optional nested tree of subcategories, and
 * moves it into an Android Parcel and back. writeToParcel emits the fields in a fixed order and
 * recurses into each child. RemoteCategoryCreator reads that same order back, recursing through
 * CREATOR, so the two must change together. equals and hashCode compare all five fields, and
 * subcategory lists are compared element by element.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RemoteCategory(@SerializedName("parentId") private val parentId: String?,
                          @SerializedName("categoryId") val id: String,
                          @SerializedName("name") val name: String,
                          @SerializedName("hiddenInNav") val isHiddenInNav: Boolean,
                          @SerializedName("subCategories") val subCategories: List<RemoteCategory>?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteCategory> = RemoteCategoryCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is parentId, id, name, the hidden flag as 1 or 0, then a presence flag for
     * subCategories. When the list is present, its size follows and each child is written
     * depth-first. For example, a category with two leaf children writes flag 1 and count 2, then
     * each child's fields, each ending in its own flag 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parentId)
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (isHiddenInNav) 1 else 0)
        if (subCategories == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(subCategories.size)
        for (category in subCategories) {
            category.writeToParcel(out, flags)
        }
    }

    class RemoteCategoryCreator : Parcelable.Creator<RemoteCategory> {
        override fun createFromParcel(parcel: Parcel): RemoteCategory {
            val parentId = parcel.readString()
            val id = parcel.readString()
            // id and name are non-null in the constructor, so a missing string here throws instead
            // of producing a category.
            if (id == null) {
                throw NullPointerException()
            }
            val name = parcel.readString()
            if (name == null) {
                throw NullPointerException()
            }
            val isHiddenInNav = parcel.readInt() != 0
            var subCategories: ArrayList<RemoteCategory>? = null
            if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                subCategories = ArrayList(count)
                var i = 0
                // Reads exactly the count that was written, and each child consumes all of its own
                // nested fields before the next child starts.
                while (i != count) {
                    subCategories.add(RemoteCategory.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return RemoteCategory(parentId, id, name, isHiddenInNav, subCategories)
        }

        override fun newArray(i: Int): Array<RemoteCategory?> {
            return arrayOfNulls(i)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RemoteCategory) {
            return false
        }
        val category: RemoteCategory = other
        if (parentId != category.parentId) {
            return false
        }
        if (id != category.id) {
            return false
        }
        if (name != category.name) {
            return false
        }
        if (isHiddenInNav != category.isHiddenInNav) {
            return false
        }
        return subCategories == category.subCategories
    }

    override fun hashCode(): Int {
        return ((((((parentId?.hashCode() ?: 0) * 31 + id.hashCode()) * 31 + name.hashCode()) * 31) + isHiddenInNav.hashCode()) * 31) + (subCategories?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "RemoteCategory(parentId=$parentId, id=$id, name=$name, isHiddenInNav=$isHiddenInNav, subCategories=$subCategories)"
    }
}
