/*
 * Wraps a loyalty card number read from JSON, writes it to a Parcel as a single string, and
 * overrides the generated data-class toString so the number is not shown.
 */
package com.alrato.sdk.services.loyalty.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import annotations.Sensitive
import android.os.Parcelable

data class RalteZoCardResponse(
    @SerializedName("cardNumber")
    @Sensitive
    val cardNumber: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The card number is masked so it never ends up in logs.
    override fun toString(): String {
        return "RalteZoCardResponse(cardNumber: ■■■)"
    }

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<RalteZoCardResponse> {
        override fun createFromParcel(parcel: Parcel): RalteZoCardResponse {
            return RalteZoCardResponse(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RalteZoCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
