/*
 * Models whether delivery is offered: Available carries a DeliveryCharge, and Unavailable is a
 * single object with no data. Both can be written to and restored from an Android Parcel.
 * Available nests its charge with writeParcelable. That records the concrete charge class, so
 * reading restores a Static or Variable through that class's own CREATOR.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcel
import android.os.Parcelable

sealed class DeliverySupport : Parcelable {

    class Available(private val charge: DeliveryCharge) : DeliverySupport(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(charge, flags)
        }

        class AvailableCreator : Parcelable.Creator<Available> {
            override fun createFromParcel(parcel: Parcel): Available? {
                // The class loader lets the framework resolve the recorded DeliveryCharge
                // subclass, and !! throws if the parcel held null.
                val charge = parcel.readParcelable<DeliveryCharge>(Available::class.java.classLoader)!!
                return Available(charge)
            }

            override fun newArray(size: Int): Array<Available?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Available> = Available.AvailableCreator()
        }
    }

    object Unavailable : DeliverySupport(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one placeholder int, which UnavailableCreator must consume so later reads in
            // the same parcel line up.
            parcel.writeInt(1)
        }

        class UnavailableCreator : Parcelable.Creator<Unavailable> {
            override fun createFromParcel(parcel: Parcel): Unavailable? {
                parcel.readInt()
                return Unavailable
            }

            override fun newArray(size: Int): Array<Unavailable?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unavailable> =
            UnavailableCreator()
    }

    companion object
}
