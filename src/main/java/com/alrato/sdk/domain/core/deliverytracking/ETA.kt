/*
 * Holds an estimated arrival window and carries it across a Parcel by writing start then end as
 * Serializables, which CREATOR reads back in the same order.
 */
package com.alrato.sdk.domain.core.deliverytracking

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.ZonedDateTime

data class ETA(val startTime: ZonedDateTime, val endTime: ZonedDateTime) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      // DeliveryTracking embeds these values inline in its own parcel, so adding a field here
      // shifts its later reads unless CREATOR reads it too.
      writeSerializable(startTime)
      writeSerializable(endTime)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ETA> = object : Parcelable.Creator<ETA> {
      override fun createFromParcel(parcel: Parcel): ETA {
        // The casts throw ClassCastException if the parcel holds anything other than ZonedDateTime.
        return ETA(parcel.readSerializable() as ZonedDateTime,  parcel.readSerializable() as ZonedDateTime)
      }

      override fun newArray(size: Int): Array<ETA?> {
        return arrayOfNulls(size)
      }
    }
  }
}
