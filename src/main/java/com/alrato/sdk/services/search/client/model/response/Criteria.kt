/*
 * Search criteria holding optional suggested tags, filter groups and a sort order, mapped from
 * JSON by Gson and parcelled for Android. Each field is written as 0 for null, or as 1 followed by
 * its data. Lists add a size and then each element, and sortBy adds its enum constant name.
 * createFromParcel reads the three fields back in the same order, so reordering either side breaks
 * the other.
 */
package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Criteria(
    @SerializedName("suggestedSearchTags")
    val suggestedSearchTags: List<SearchTag>? = null,

    @SerializedName("filters")
    val filters: List<FilterGroup>?,

    @SerializedName("sortBy")
    val sortBy: SortBy? = null,

    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (suggestedSearchTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(suggestedSearchTags.size)
            suggestedSearchTags.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            filters.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (sortBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant name is written so the reader can rebuild it with SortBy.valueOf, which
            // needs that exact name.
            dest.writeString(sortBy.name)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Criteria> = Creator()
    }

    class Creator : Parcelable.Creator<Criteria> {
        override fun createFromParcel(parcel: Parcel): Criteria {
            return Criteria(
                if (parcel.readInt() == 0) null else arrayListOf<SearchTag>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(SearchTag.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<FilterGroup>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(FilterGroup.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) {
                    // The marker int is consumed before the name, matching the 0 or 1 written
                    // ahead of sortBy.
                    SortBy.valueOf(parcel.readString()!!)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<Criteria?> {
            return arrayOfNulls(size)
        }
    }
}
