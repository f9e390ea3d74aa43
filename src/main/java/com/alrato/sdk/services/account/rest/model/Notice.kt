/*
 * Parcelable notice with a title and version, read by Gson under the same JSON keys.
 */
package com.alrato.sdk.services.account.rest.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * These defaults are the values sent with every preference built in
 * AddressAndQuaneTixData.
 */
data class Notice(
    @SerializedName("title")
    val title: String = "Privacy policy",

    @SerializedName("version")
    val version: String = "NA"
) : Parcelable {

  /**
   * Reads title then version, matching writeToParcel; a null string in the parcel makes !! throw.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(version)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Notice> {
    /**
     * MarketingPreferenceResponse calls this to read each notice from the shared parcel.
     */
    override fun createFromParcel(parcel: Parcel): Notice = Notice(parcel)

    override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)

  }


}
