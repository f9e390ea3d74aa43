/*
 * Describes one order's delivery state and writes it field by field into a Parcel; CREATOR reads
 * the fields back in exactly the write order. Each nullable nested object, ETA and DataInfo, is
 * preceded by an int flag (0 absent, 1 present), and only when present is its own writeToParcel or
 * CREATOR used inline.
 */
package com.alrato.sdk.domain.core.deliverytracking

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.domain.core.deliverytracking.property.DeliveryStatus

data class DeliveryTracking(
  val orderId: String,
  val status: DeliveryStatus,
  val eta: ETA?,
  val driverName: String?,
  val isRunningLate: Boolean,
  val dataInfo: DataInfo?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(orderId)
      writeString(status.name)
      // Without this flag the reader could not tell whether ETA bytes follow, and every later read
      // would shift.
      if(eta == null){
        writeInt(0)
      }else{
        writeInt(1)
        eta.writeToParcel(this, flags)
      }
      writeString(driverName)
      // True is stored as 1 and false as 0, and the reader treats any non-zero int as true.
      writeInt(if (isRunningLate) 1 else 0)
      if(dataInfo == null){
        writeInt(0)
      }else{
        writeInt(1)
        dataInfo.writeToParcel(this, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DeliveryTracking> = object : Parcelable.Creator<DeliveryTracking> {
      override fun createFromParcel(parcel: Parcel): DeliveryTracking {
        val order = parcel.readString()!!
        val status = DeliveryStatus.valueOf(parcel.readString()!!)
        val eta = if(parcel.readInt() == 0) null else ETA.CREATOR.createFromParcel(parcel)
        val driverName = parcel.readString()
        val isRunningLate = parcel.readInt() != 0
        val dataInfo = if(parcel.readInt() == 0) null else DataInfo.CREATOR.createFromParcel(parcel)
        return DeliveryTracking(order, status, eta, driverName, isRunningLate, dataInfo)
      }
      override fun newArray(size: Int): Array<DeliveryTracking?> {
        return arrayOfNulls(size)
      }
    }
  }
}
