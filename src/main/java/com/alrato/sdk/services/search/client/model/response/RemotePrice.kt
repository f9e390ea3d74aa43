/*
 * Holds a price amount with an optional currency code and passes it between Android components as
 * a Parcelable. Writing and reading share one layout: the float amount, a 0/1 presence flag, then
 * the currency name only when the flag is 1.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemotePrice(
    @SerializedName("amount") val amount: Float = 0f,
    @SerializedName("currencyCode") val currencyCode: RemoteCurrencyCode? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flg: Int) {
        dest.writeFloat(amount)
        when (currencyCode) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(currencyCode.name)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RemotePrice> {

            override fun createFromParcel(parcel: Parcel) = RemotePrice(amount = parcel.readFloat(),
                currencyCode = when (parcel.readInt()) {
                    // A flag of 0 means nothing follows the amount, so no string is read for the
                    // currency.
                    0 -> null
                    else -> RemoteCurrencyCode.valueOf(parcel.readString()!!)
                })

            override fun newArray(size: Int) = arrayOfNulls<RemotePrice>(size)
        }

        /**
         * Yields a price only when both inputs are present, so of(3f, null) returns null rather
         * than a price with a default currency.
         */
        fun of(amount: Float?, currencyCode: RemoteCurrencyCode?): RemotePrice? {
            return when (amount) {
                null -> null
                else -> when (currencyCode) {
                    null -> null
                    else -> RemotePrice(amount, currencyCode)
                }
            }
        }
    }
}
