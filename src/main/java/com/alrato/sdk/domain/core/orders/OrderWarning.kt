/*
 * Makes an order warning Parcelable by writing enum names as strings, with an int flag that says
 * whether the optional resolution action follows.
 */
package com.alrato.sdk.domain.core.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderWarning(val type: OrderWarningType, val resolutionAction: OrderWarningResolutionAction?) :
    Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type.name)
    // Null writes a lone 0; otherwise 1 is written, then the name, and createFromParcel reads them
    // back in the same order.
    if (resolutionAction == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(resolutionAction.name)
    }
  }

  class Creator : Parcelable.Creator<OrderWarning> {
    override fun createFromParcel(parcel: Parcel): OrderWarning =
      OrderWarning(OrderWarningType.valueOf(parcel.readString()!!),
          if (parcel.readInt() == 0) null else OrderWarningResolutionAction.valueOf(parcel.readString()!!))

    override fun newArray(size: Int): Array<OrderWarning?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<OrderWarning> = Creator()
  }
}
