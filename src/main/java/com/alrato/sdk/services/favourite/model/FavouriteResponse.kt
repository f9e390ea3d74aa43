/*
 * Carries a data source tag and an optional list of favourite entries. They are parcelled as the
 * source's enum name and a presence flag, then, when the list exists, a count followed by each
 * FavouritesInfo written by its own writeToParcel. CREATOR reverses that layout, so a null list
 * and an empty list stay distinct across a round trip.
 */
package com.alrato.sdk.services.favourite.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonName

import datasource.ResponseDataSource

data class FavouriteResponse(
    val responseDataSource: ResponseDataSource,
    @JsonName("favouritesInfo")
    val favouritesInfo: List<FavouritesInfo>? = null
) : Parcelable {

    // Wraps a single entry in a list, or uses an empty list when there is none
    constructor(
        responseDataSource: ResponseDataSource,
        favouritesInfo: FavouritesInfo?
    ) : this(responseDataSource, favouritesInfo?.let { mutableListOf(it) } ?: emptyList())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(responseDataSource.name)
        // A 0 flag marks a null list and 1 precedes the size; for example, two entries write 1, 2,
        // then both entries' fields.
        if(favouritesInfo == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(favouritesInfo.size)
            favouritesInfo.forEach {
               it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<FavouriteResponse> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                FavouriteResponse(
                    ResponseDataSource.valueOf(readString()!!),
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val items = ArrayList<FavouritesInfo>(size)
                        repeat(size) {
                            // Each entry is read by FavouritesInfo's own CREATOR so its fields are
                            // consumed in the layout its writeToParcel produced.
                            items.add(FavouritesInfo.CREATOR.createFromParcel(parcel))
                        }

                        items
                    }

                )
            }

            override fun newArray(size: Int): Array<FavouriteResponse?> = arrayOfNulls(size)
        }
    }
}
