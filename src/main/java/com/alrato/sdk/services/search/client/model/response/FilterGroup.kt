package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Details a list of [Filter]. */
public data class FilterGroup(
        @SerializedName("group")
        public val group: Group? = null,
        @SerializedName("filters")
        public val filters: List<Filter>? = null
) : Parcelable {
    // Custom Parcel constructor.
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else Group.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else mutableListOf<Filter>().apply {
                // The element count is read before the elements, which matches the size written
                // ahead of them.
                repeat(parcel.readInt()) {
                    add(Filter.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * Each nullable field is preceded by an Int marker: 0 for null, or 1 followed by the value.
     * Group is written by its enum name and read back with valueOf, so the constant names must
     * match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        group?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        // A non-null list writes 1, then its size, then each Filter inline. An empty list writes
        // 1, 0 and reads back as an empty list, not null.
        filters?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { filter ->
                filter.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns the [FilterTag]s of the filters with [Filter.applied] = `true`,
     * or an empty list if there are no applied filters.
     *
     * @return The list of applied [FilterTag].
     */
    public val appliedFilterTags: List<FilterTag>
        get() = filters?.filter { it.applied }?.map { it.filterTag } ?: emptyList()

    /**
     * Returns the [FilterTag] associated with the [id] if it is found,
     * or `null` if there is no [FilterTag] with the passed [id].
     *
     * @param id the id to match the [FilterTag]
     *
     * @return the [FilterTag] with the matching [id] or `null` if no match is found.
     */
    public fun getFilterTag(id: String): FilterTag? = filters?.firstOrNull { it.filterTag.id == id }?.filterTag

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterGroup> {
        override fun createFromParcel(parcel: Parcel): FilterGroup {
            return FilterGroup(parcel)
        }

        override fun newArray(size: Int): Array<FilterGroup?> {
            return arrayOfNulls(size)
        }
    }
}
