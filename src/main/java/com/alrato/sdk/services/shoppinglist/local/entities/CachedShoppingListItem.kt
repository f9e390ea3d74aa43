/*
 * Holds one shopping list entry with its list id, index, text and ticked state, and makes it
 * Parcelable. writeToParcel and ParcelCreator must keep the same field order: three ints, a
 * string, then an int for the flag.
 */
package com.alrato.sdk.services.shoppinglist.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedShoppingListItem(

        val id: Int,

        val shoppingListId: Int,

        val index: Int,

        val text: String,

        val isTicked: Boolean

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(shoppingListId)
        out.writeInt(index)
        out.writeString(text)
        out.writeInt(if (isTicked) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<CachedShoppingListItem> {

        override fun createFromParcel(parcel: Parcel): CachedShoppingListItem {
            // Fields are read in write order; the !! on text throws if a null string was written,
            // and isTicked is true for any non-zero int.
            return CachedShoppingListItem(
                    id = parcel.readInt(),
                    shoppingListId = parcel.readInt(),
                    index = parcel.readInt(),
                    text = parcel.readString()!!,
                    isTicked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CachedShoppingListItem?> {
            return arrayOfNulls(size)
        }

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CachedShoppingListItem> = ParcelCreator()

    }

}
