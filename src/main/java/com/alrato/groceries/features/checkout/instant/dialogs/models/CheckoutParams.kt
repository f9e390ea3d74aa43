/*
 * Carries an order id and slot type through Android parcels, writing both as strings and
 * rebuilding them in the same order through the CREATOR field that Android looks up.
 */
package com.alrato.groceries.features.checkout.instant.dialogs.models

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.slot.model.SlotType

class CheckoutParams(val orderId: String, val slotType: SlotType) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        // Written by constant name; createFromParcel maps it back with valueOf, which throws if no
        // constant has that name.
        parcel.writeString(slotType.name)
    }

    class CheckoutParamsCreator : Parcelable.Creator<CheckoutParams> {
        override fun createFromParcel(parcel: Parcel): CheckoutParams =
            CheckoutParams(
                parcel.readString()!!,
                SlotType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<CheckoutParams?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutParams> = CheckoutParamsCreator()
    }
}
