/*
 * Parcelable marketing preference as returned by the REST side, holding consent flags, a notice
 * list and a source string, with notices empty when the constructor is not given any.
 */
package com.alrato.sdk.services.account.rest.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MarketingPreferenceResponse (
  @SerializedName("consent")
  val consent: Consent,

  @SerializedName("notices")
  val notices: List<Notice> = emptyList(),

  @SerializedName("source")
  val source: String
) : Parcelable {

  /**
   * Mirrors writeToParcel: consent's four ints, a notice count, that many notices, then the
   * source; two notices read as count 2 followed by two title and version pairs.
   */
  constructor(parcel: Parcel) : this(
      Consent.CREATOR.createFromParcel(parcel),
      parcel.readInt().let { size ->
        ArrayList<Notice>(size).apply { repeat(size) { add(Notice.CREATOR.createFromParcel(parcel)) } }
      },
      parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    consent.writeToParcel(parcel, flags)
    parcel.writeInt(notices.size)
    for (notice in notices) {
      notice.writeToParcel(parcel, flags)
    }
    parcel.writeString(source)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MarketingPreferenceResponse> {
    override fun createFromParcel(parcel: Parcel): MarketingPreferenceResponse {
      return MarketingPreferenceResponse(parcel)
    }

    override fun newArray(size: Int): Array<MarketingPreferenceResponse?> {
      return arrayOfNulls(size)
    }
  }

}
