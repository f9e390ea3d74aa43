/*
 * Holds one payment card read from JSON through the Gson names in SerializedName, and lets it
 * travel in a Parcel. writeToParcel writes the four strings in constructor order, and CREATOR
 * reads them back in that same order. Adding, removing or moving a field means changing both sides
 * together. toString prints the id in clear and replaces the other three values with a mask.
 */
package com.alrato.sdk.services.payment.remote.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker

class RemotePaymentCard(
    @SerializedName("id") @get:JvmName("getId") val id: String,
    @HiltFieldOrTypeMarker @SerializedName("cardholderName") @get:JvmName("getName") val name: String,
    @HiltFieldOrTypeMarker @SerializedName("expiryDate") @get:JvmName("getExpiryDate") val expiryDate: String,
    @HiltFieldOrTypeMarker @SerializedName("maskedCardNumber") @get:JvmName("getCardNumber") val cardNumber: String,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The parcel layout is just id, name, expiryDate, cardNumber, with no tags or lengths, so
     * swapping two writes would silently swap the values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(expiryDate)
        writeString(cardNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemotePaymentCard> = object : Parcelable.Creator<RemotePaymentCard> {
            // All four fields are non-null, so each readString!! throws if the parcel holds a null
            // string at that position.
            override fun createFromParcel(source: Parcel): RemotePaymentCard = RemotePaymentCard(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<RemotePaymentCard?> = arrayOfNulls(size)
        }
    }

    // Card details are masked so they never end up in logs
    override fun toString(): String {
        return "RemotePaymentCard(" +
                "id=$id" +
                ", name=■■■" +
                ", expiryDate=■■■" +
                ", cardNumber=■■■" +
                ")"
    }
}
