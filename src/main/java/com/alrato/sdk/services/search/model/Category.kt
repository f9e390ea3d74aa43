/*
 * Category tree that Gson fills from JSON (the categoryId key maps to id) and that Android can
 * pass in a Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, recursing through CREATOR for each subcategory.
 */
package com.alrato.sdk.services.search.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
    @field:SerializedName("parentId") val parentId: String?,
    @field:SerializedName("categoryId") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("subCategories") val subCategories: List<Category>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Category>(size).apply {
                repeat(size) { add(CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentId)
        parcel.writeString(id)
        parcel.writeString(name)
        if (subCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subCategories.size)
            // Each child writes itself inline, so the whole subtree lands in one parcel; for
            // example, two children give the flag 1, the count 2, then both children's fields.
            subCategories.forEach { subCategory ->
                subCategory.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}
