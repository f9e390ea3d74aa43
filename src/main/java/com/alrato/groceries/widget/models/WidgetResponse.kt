/*
 * Describes the outcome of a widget data fetch as a parcelable sealed type, so it can travel in an
 * intent extra to the widget provider. Each subtype has its own CREATOR and a fixed layout. Empty
 * writes a flag int, the two singletons write a placeholder int, and WithContent writes a flag
 * plus a counted product list.
 */
package com.alrato.groceries.widget.models

import android.os.Parcel
import android.os.Parcelable

sealed class WidgetResponse : Parcelable {
    data class Empty(
        val hasFavourites: Boolean,
    ) : WidgetResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The flag is stored as 1 or 0, and any nonzero int reads back as true.
            parcel.writeInt(if (hasFavourites) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Empty> =
                object : Parcelable.Creator<Empty> {
                    override fun createFromParcel(parcel: Parcel): Empty = Empty(hasFavourites = parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<Empty?> = arrayOfNulls(size)
                }
        }
    }

    object Error : WidgetResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // Writes a placeholder int that createFromParcel reads and discards, keeping reads and
            // writes balanced. The same object is returned, so `is Error` checks still match.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Error> =
            object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error {
                    parcel.readInt()
                    return Error
                }

                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }
    }

    object SignedOut : WidgetResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // This uses the same placeholder layout as Error.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SignedOut> =
            object : Parcelable.Creator<SignedOut> {
                override fun createFromParcel(parcel: Parcel): SignedOut {
                    parcel.readInt()
                    return SignedOut
                }

                override fun newArray(size: Int): Array<SignedOut?> = arrayOfNulls(size)
            }
    }

    data class WithContent(
        val hasMorePages: Boolean = false,
        val products: List<WidgetProduct> = emptyList(),
    ) : WidgetResponse() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The layout is the hasMorePages flag, then the product count, then each product's
            // fields back to back with no separators.
            parcel.writeInt(if (hasMorePages) 1 else 0)
            parcel.writeInt(products.size)
            products.forEach { it.writeToParcel(parcel, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WithContent> =
                object : Parcelable.Creator<WithContent> {
                    override fun createFromParcel(parcel: Parcel): WithContent {
                        val hasMorePages = parcel.readInt() != 0
                        val productsSize = parcel.readInt()
                        val products =
                            (1..productsSize).map {
                                WidgetProduct.CREATOR.createFromParcel(parcel)
                            }

                        return WithContent(
                            hasMorePages = hasMorePages,
                            products = products,
                        )
                    }

                    override fun newArray(size: Int): Array<WithContent?> = arrayOfNulls(size)
                }
        }
    }
}
