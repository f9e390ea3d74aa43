/*
 * Wraps a single favourite flag as a Parcelable, storing the boolean as one int.
 */
package com.alrato.database.feature.product.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CachedCustomerProductDetails(
    var isCustomerFavourite: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // True is written as 1 and false as 0, and the creator treats any nonzero int as true,
            // so this one int is the whole parcel form.
            writeInt(if (isCustomerFavourite) 1 else 0)
        }
    }

    class CustomerProductDetailsCreator : Parcelable.Creator<CachedCustomerProductDetails> {
        override fun createFromParcel(parcel: Parcel) = CachedCustomerProductDetails(
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CachedCustomerProductDetails>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedCustomerProductDetails> = CustomerProductDetailsCreator()
    }
}
