/*
 * Parcelable pair of minimum-spend prices for delivery and collection, each written through
 * UiPrice's own writeToParcel and read back through its parcelize-generated creator.
 */
package com.alrato.groceries.features.bookslot.deliverytype.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.shared.models.product.UiPrice
import kotlinx.parcelize.parcelableCreator

data class MinimumOrderSpend(
    val delivery: UiPrice,
    val collection: UiPrice
) : Parcelable {
    override fun describeContents() = 0

    /**
     * No null flag or type marker is written, so both prices must be read back in this same order:
     * delivery first, then collection.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        delivery.writeToParcel(out, flags)
        collection.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<MinimumOrderSpend> {
        override fun createFromParcel(parcel: Parcel) = MinimumOrderSpend(
            parcelableCreator<UiPrice>().createFromParcel(parcel),
            parcelableCreator<UiPrice>().createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<MinimumOrderSpend>(size)
    }
}
