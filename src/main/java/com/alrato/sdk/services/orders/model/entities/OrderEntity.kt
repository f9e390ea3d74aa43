/*
 * Carries one order's slot, price, status and address data across an Android Parcel. writeToParcel
 * emits the fields in a fixed sequence, and CREATOR reads them back in exactly that sequence, so
 * adding, removing or reordering a field needs the same edit on both sides. Enums travel as their
 * constant names and Booleans as ints. The nested slot address is written inline, without its own
 * null marker.
 */
package com.alrato.sdk.services.orders.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.SlotAddress
import kotlinx.parcelize.parcelableCreator

data class OrderEntity(
  val orderId: String,
  val orderType: OrderType,
  val slotBranch: Int,
  val slotDate: String,
  val slotStartTime: String,
  val slotEndTime: String,
  val orderAmendable: Boolean,
  val orderEstimatedTotalPrice: String?,
  val orderActualTotalPrice: String?,
  val orderEstimatedPriceToPay: String?,
  val numberOfItems: Int,
  val orderCreationTimestamp: String,
  val orderLastUpdatedTimestamp: String,
  val orderCutOffTimestamp: String?,
  var orderStatus: OrderStatus = OrderStatus.PLACED,
  val isCancellable: Boolean?,
  val slotAddress: SlotAddress,
  val branchName: String
) : Parcelable {

  fun isClickAndCollect(): Boolean = orderType.isClickAndCollect

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(orderId)
      // Stored by constant name, so renaming an OrderType constant makes parcels written under the
      // old name unreadable.
      writeString(orderType.name)
      writeInt(slotBranch)
      writeString(slotDate)
      writeString(slotStartTime)
      writeString(slotEndTime)
      // Booleans become 1 or 0, and the reader treats any non-zero value as true.
      writeInt(if (orderAmendable) 1 else 0)
      writeString(orderEstimatedTotalPrice)
      writeString(orderActualTotalPrice)
      writeString(orderEstimatedPriceToPay)
      writeInt(numberOfItems)
      writeString(orderCreationTimestamp)
      writeString(orderLastUpdatedTimestamp)
      writeString(orderCutOffTimestamp)
      writeString(orderStatus.name)
      // presence flag, then the value itself when present
      if (isCancellable == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (isCancellable) 1 else 0)
      }
      // Writes the address fields straight into this parcel with no null flag. This is why the
      // reader calls the SlotAddress creator at this exact point in the stream.
      slotAddress.writeToParcel(this, flags)
      writeString(branchName)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OrderEntity> = object : Parcelable.Creator<OrderEntity> {
      override fun createFromParcel(parcel: Parcel): OrderEntity {
        return parcel.let {
          // Each read must follow writeToParcel's order. For isCancellable, a flag of 0 gives
          // null, 1 then 0 gives false, and 1 then 1 gives true. valueOf throws if a stored enum
          // name matches no constant.
          OrderEntity(
            orderId = it.readString()!!,
            orderType = OrderType.valueOf(it.readString()!!),
            slotBranch = it.readInt(),
            slotDate = it.readString()!!,
            slotStartTime = it.readString()!!,
            slotEndTime = it.readString()!!,
            orderAmendable = it.readInt() != 0,
            orderEstimatedTotalPrice = it.readString(),
            orderActualTotalPrice = it.readString(),
            orderEstimatedPriceToPay = it.readString(),
            numberOfItems = it.readInt(),
            orderCreationTimestamp = it.readString()!!,
            orderLastUpdatedTimestamp = it.readString()!!,
            orderCutOffTimestamp = it.readString(),
            orderStatus = OrderStatus.valueOf(it.readString()!!),
            isCancellable = if (it.readInt() != 0) it.readInt() != 0 else null,
            slotAddress = parcelableCreator<SlotAddress>().createFromParcel(it),
            branchName = it.readString()!!
          )
        }
      }

      override fun newArray(size: Int): Array<OrderEntity?> {
        return arrayOfNulls(size)
      }
    }
  }
}
