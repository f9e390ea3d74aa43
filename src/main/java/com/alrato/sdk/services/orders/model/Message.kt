/*
 * Carries up to twelve optional text fields that Gson decodes from JSON, and passes them between
 * Android components as a Parcelable. Every field is a nullable String that defaults to null, so
 * an absent JSON key or a null parcel slot both leave null. A Parcel round trip depends only on
 * position: writeToParcel writes the fields in constructor order, and createFromParcel reads them
 * back in that order.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName value, including upper-case keys such as CHANGE_SLOT_DATE, decides which
 * JSON key Gson reads into the camelCase property below it.
 */
data class Message(
        @SerializedName("title") val title: String? = null,
        @SerializedName("longGroup") val longGroup: String? = null,
        @SerializedName("trigger") val trigger: String? = null,
        @SerializedName("longItem") val longItem: String? = null,
        @SerializedName("shortItem") val shortItem: String? = null,
        @SerializedName("dismissal") val dismissal: String? = null,
        @SerializedName("reason") val reason: String? = null,
        @SerializedName("CHANGE_SLOT_DATE") val changeSlotDate: String? = null,
        @SerializedName("CHANGE_SLOT_TYPE") val changeSlotType: String? = null,
        @SerializedName("REMOVE_ITEM") val removeItem: String? = null,
        @SerializedName("CHANGE_QUANTITY") val changeQuantity: String? = null,
        @SerializedName("BOOK_SLOT") val bookSlot: String? = null
) : Parcelable {

    /**
     * Adding or reordering a field needs the same change here and in createFromParcel, or every
     * later value lands in the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(longGroup)
        parcel.writeString(trigger)
        parcel.writeString(longItem)
        parcel.writeString(shortItem)
        parcel.writeString(dismissal)
        parcel.writeString(reason)
        parcel.writeString(changeSlotDate)
        parcel.writeString(changeSlotType)
        parcel.writeString(removeItem)
        parcel.writeString(changeQuantity)
        parcel.writeString(bookSlot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Message> {
            // Each readString result, null included, goes straight to the constructor parameter at
            // the same position.
            override fun createFromParcel(parcel: Parcel): Message {
                return Message(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }
        }
    }
}
