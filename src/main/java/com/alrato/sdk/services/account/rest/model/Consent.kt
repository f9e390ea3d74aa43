/*
 * Parcelable consent flags for four channels, read by Gson under upper-case JSON keys, each false
 * unless set.
 */
package com.alrato.sdk.services.account.rest.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Consent(
    @SerializedName("PHONE")
    val phone: Boolean = false,

    @SerializedName("EMAIL")
    val email: Boolean = false,

    @SerializedName("SMS")
    val sms: Boolean = false,

    @SerializedName("POST")
    val post: Boolean = false
) :  Parcelable  {

  /**
   * Reads four ints as phone, email, sms and post; this order must match writeToParcel, or flags
   * land on the wrong channel.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0,
      parcel.readInt() != 0
  )

  /**
   * Each flag is written as 1 or 0, for example email true gives 1.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt((if (phone) 1 else 0))
    parcel.writeInt((if (email) 1 else 0))
    parcel.writeInt((if (sms) 1 else 0))
    parcel.writeInt((if (post) 1 else 0))
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Consent> {
    override fun createFromParcel(parcel: Parcel): Consent {
      return Consent(parcel)
    }

    override fun newArray(size: Int): Array<Consent?> {
      return arrayOfNulls(size)
    }
  }

}
