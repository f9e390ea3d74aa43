/*
 * Represents a category tree node that can be parcelled together with all of its descendants.
 * writeToParcel writes the id, the name and the child count, then each child in turn.
 * createFromParcel mirrors this recursively, so a tree n levels deep recurses n levels in each
 * direction.
 */
package com.alrato.groceries.shared.models.category

import android.os.Parcel
import android.os.Parcelable

data class UiCategory(
    val id: String,
    val name: String,
    val childCategories: List<UiCategory>
) : Parcelable {

    fun hasChildCategories() = childCategories.isNotEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The count tells createFromParcel how many nested children to read. For example, a node
        // with two leaf children writes id, name, 2, then id, name, 0 twice.
        parcel.writeInt(childCategories.size)
        childCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiCategory> {
        override fun createFromParcel(parcel: Parcel): UiCategory {
            return UiCategory(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<UiCategory>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // Recursion consumes the child's whole subtree before reading the next
                        // sibling.
                        add(createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UiCategory?> {
            return arrayOfNulls(size)
        }
    }
}
