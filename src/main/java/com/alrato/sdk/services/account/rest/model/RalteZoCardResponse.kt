package com.alrato.sdk.services.account.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import annotations.Sensitive as SensitiveField

data class RalteZoCardResponse @JvmOverloads constructor(
    /**
     * Card number of RalteZo card.
     */
    @SensitiveField @SerializedName("cardNumber") val cardNumber: String,

    /**
     * Status of the card.
     */
    @SerializedName("cardStatus") val cardStatus: CardStatus,
) : Parcelable {
    /**
     * The write order must match createFromParcel, which reads the card number, then the status.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(cardNumber)
        // The status is written as its constant name; on read, valueOf throws
        // IllegalArgumentException if no CardStatus constant has that name, so renamed constants
        // break existing parcels.
        writeString(cardStatus.name)
    }

    @Suppress("EmptyFunctionBlock")
    override fun describeContents() = 0 // NOOP

    /**
     * Generates instances of `RalteZoCardResponse` from a `Parcel`.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RalteZoCardResponse> {
            /**
             * Create an instance of `RalteZoCardResponse` from a `Parcel`.
             *
             * @param parcel
             *        The `Parcel` from which to generate the instance.
             *
             * @return The instance of `RalteZoCardResponse` generated from the `Parcel`.
             */
            override fun createFromParcel(parcel: Parcel) = RalteZoCardResponse(
                cardNumber = parcel.readString()!!,
                cardStatus = CardStatus.valueOf(parcel.readString()!!),
            )

            /**
             * Creates an array of `RalteZoCardResponse`.
             *
             * @param size
             *        The size of the array.
             *
             * @return The `Array` of `RalteZoCardResponse`'s.
             */
            override fun newArray(size: Int): Array<RalteZoCardResponse?> = arrayOfNulls(size)
        }
    }
}
