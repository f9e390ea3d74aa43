/*
 * Parcelable request for one marketing choice: a subscribe flag and the entity it applies to.
 */
package com.alrato.sdk.services.account.graph.model

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.account.rest.model.MarketingEntity

data class MarketingPreferenceRequest (
  val subscribe: Boolean,

  val entity: MarketingEntity
) : Parcelable {

  /**
   * Reads in write order, first the flag as an int where nonzero means true, then the entity name;
   * valueOf throws if the name matches no MarketingEntity constant.
   */
  constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      parcel.readString()!!.let { MarketingEntity.valueOf(it) }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt((if (subscribe) 1 else 0))
    parcel.writeString(entity.name)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MarketingPreferenceRequest> {
    override fun createFromParcel(parcel: Parcel): MarketingPreferenceRequest {
      return MarketingPreferenceRequest(parcel)
    }

    override fun newArray(size: Int): Array<MarketingPreferenceRequest?> {
      return arrayOfNulls(size)
    }
  }

}
