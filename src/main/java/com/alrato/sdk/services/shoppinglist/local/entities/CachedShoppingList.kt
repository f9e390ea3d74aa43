/*
 * Holds a shopping list's id, customer id and whether ticked items are visible, and makes it
 * Parcelable by writing three ints that ParcelCreator reads back in the same order.
 */
package com.alrato.sdk.services.shoppinglist.local.entities

import android.os.Parcel
import android.os.Parcelable

data class CachedShoppingList(

        val id: Int,

        val customerId: Int,

        val areTickedItemsVisible: Boolean

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(customerId)
        // The Boolean is written as an int, 1 for true and 0 for false; createFromParcel treats
        // any non-zero int as true.
        out.writeInt(if (areTickedItemsVisible) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<CachedShoppingList> {

        override fun createFromParcel(parcel: Parcel): CachedShoppingList {
            return CachedShoppingList(
                    id = parcel.readInt(),
                    customerId = parcel.readInt(),
                    areTickedItemsVisible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CachedShoppingList?> {
            return arrayOfNulls(size)
        }

    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CachedShoppingList> = ParcelCreator()

    }

}
