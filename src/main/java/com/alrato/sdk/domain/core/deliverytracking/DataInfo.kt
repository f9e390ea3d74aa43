/*
 * Holds when tracking data was last updated and its sync status, and carries both across an
 * Android Parcel in a fixed order: the timestamp as a Serializable, then the status name.
 */
package com.alrato.sdk.domain.core.deliverytracking

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.domain.core.deliverytracking.property.SyncStatus

import org.threeten.bp.ZonedDateTime

data class DataInfo(
  val lastUpdated: ZonedDateTime,
  val status: SyncStatus
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeSerializable(lastUpdated)
      writeString(status.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DataInfo> = object : Parcelable.Creator<DataInfo> {
      override fun createFromParcel(parcel: Parcel): DataInfo {
        return DataInfo(
          lastUpdated = parcel.readSerializable() as ZonedDateTime,
          status = SyncStatus.valueOf(parcel.readString()!!)
        )
      }

      override fun newArray(size: Int): Array<DataInfo?> {
        return arrayOfNulls(size)
      }
    }
  }
}
