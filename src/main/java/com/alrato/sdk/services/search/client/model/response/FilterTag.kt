package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Contains facet counts and metadata. */
public data class FilterTag(
        /** The text for display purpose. */
        @SerializedName("text")
        public val text: String? = null,
        /** The value to reference the search remotely. */
        @SerializedName("value")
        public val value: String? = null,
        /** The identifier. */
        @SerializedName("id")
        public val id: String? = null,
        /** The [Group] of the content. */
        @SerializedName("group")
        public val group: Group? = null,
        /** The number of items available for the defined field type. */
        @SerializedName("count")
        public val count: Int = 0
) : Parcelable {
    // Custom Parcel constructor.
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Group.valueOf(parcel.readString()!!),
            parcel.readInt()
    )

    /**
     * The order is text, value, id, group marker, then count, and it must match the Parcel
     * constructor. The strings need no marker because a null written with writeString comes back
     * as null. Group needs one because its name is read with `!!`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(value)
        parcel.writeString(id)
        group?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterTag> {
        override fun createFromParcel(parcel: Parcel): FilterTag {
            return FilterTag(parcel)
        }

        override fun newArray(size: Int): Array<FilterTag?> {
            return arrayOfNulls(size)
        }
    }
}
