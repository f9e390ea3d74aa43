/*
 * Models a delivery charge as either a fixed Price (Static) or the single Variable case, each able
 * to flatten itself into an Android Parcel. Static writes its Price as a nested Parcelable, and
 * its creator reads it back with Static's class loader. Variable writes one int, and its creator
 * reads that int back and returns the same object.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.search.client.model.response.Price

sealed class DeliveryCharge : Parcelable {

    class Static(private val price: Price) : DeliveryCharge(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(price, flags)
        }

        class StaticCreator : Parcelable.Creator<Static> {
            override fun createFromParcel(parcel: Parcel): Static? {
                // The !! makes unparcelling throw if the parcel held a null Price, so a Static is
                // never built without one.
                val price = parcel.readParcelable<Price>(Static::class.java.classLoader)!!
                return Static(price)
            }

            override fun newArray(size: Int): Array<Static?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Static> =
                StaticCreator()
        }
    }

    object Variable : DeliveryCharge(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This placeholder int must be read back exactly once by VariableCreator so reads
            // after it stay aligned.
            parcel.writeInt(1)
        }

        class VariableCreator : Parcelable.Creator<Variable> {
            override fun createFromParcel(parcel: Parcel): Variable? {
                parcel.readInt()
                return Variable
            }

            override fun newArray(size: Int): Array<Variable?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Variable> =
            VariableCreator()
    }
}
