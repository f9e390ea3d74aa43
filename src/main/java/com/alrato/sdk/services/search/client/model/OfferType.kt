/*
 * Holds an offer's text, url and type, each required and filled from the matching Gson key, and
 * writes them to a Parcel in that order.
 */
package com.alrato.sdk.services.search.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class OfferType(
  @SerializedName("text") val text: String,
  @SerializedName("url") val url: String,
  @SerializedName("offerType") val offerType: String
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<OfferType> {
    override fun createFromParcel(parcel: Parcel): OfferType {
      // Reads the three strings in write order; the !! makes a null in any slot throw instead of
      // building the object.
      return OfferType(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OfferType?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeString(url)
    parcel.writeString(offerType)
  }
}
