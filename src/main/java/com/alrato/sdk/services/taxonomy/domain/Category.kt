/*
 * Represents one node of a category tree, where each node carries its own list of child nodes.
 * Callers outside the class can only build a node through create, which trims the parent id with
 * StringNormalizer and returns an Outcome that fails when the id or the name is empty. The
 * Parcelable methods write the whole subtree depth-first, and CategoryCreator reads it back in the
 * same order. Restoring from a parcel skips normalization and validation.
 */
package com.alrato.sdk.services.taxonomy.domain

import android.os.Parcel
import android.os.Parcelable
import strings.StringNormalizer
import outcome.Outcome
import com.alrato.sdk.domain.validation.ValidationException

class Category private constructor(
    val parentId: String?,
    val id: String,
    val name: String,
    val subCategories: List<Category>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each node is written as its parent id, id, name, child count and then every child's subtree
     * in turn, so the reader has to follow exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentId)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(subCategories.size)
        for (category: Category in subCategories) {
            category.writeToParcel(parcel, flags)
        }
    }

    private class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            val parentId: String? = parcel.readString()
            // The id and name come from non-null properties through writeString, so the !! holds
            // for parcels written by writeToParcel.
            val id: String = parcel.readString()!!
            val name: String = parcel.readString()!!
            val size: Int = parcel.readInt()
            val subCategories: MutableList<Category> = ArrayList(size)
            for (i: Int in 0 until size) {
                // Each recursive call reads a child's entire subtree before the next sibling,
                // which matches the depth-first write.
                subCategories.add(CREATOR.createFromParcel(parcel))
            }
            return Category(parentId, id, name, subCategories)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()

        // Fails validation when the id or the name is empty.
        fun create(parentId: String?, id: String, name: String, subCategories: List<Category>): Outcome<Category> {
            // The node is built before the check so that the failure message can include it. The
            // parent id is normalized only when it is non-null.
            val category = Category(parentId?.let(StringNormalizer::normalize), id, name, subCategories)
            return if (id.isNotEmpty() && name.isNotEmpty()) {
                Outcome.Success(category)
            } else {
                Outcome.Failure(ValidationException("Validation error with $category"))
            }
        }
    }
}
