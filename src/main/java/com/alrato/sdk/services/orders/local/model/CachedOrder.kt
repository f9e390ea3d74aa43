/*
 * Parcelable snapshot of a cached order, written and read by hand. writeToParcel emits the fields
 * in a fixed sequence and ParcelCreator.createFromParcel reads them back in exactly that sequence,
 * so adding, removing or reordering a field means changing both sides together. Enums travel as
 * their names and are restored with valueOf. The nullable slot type, cancellable flag and warning
 * are each preceded by an int marker: 0 for null, and 1 followed by the value.
 */
package com.alrato.sdk.services.orders.local.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.orders.model.OrderStatus
import com.alrato.sdk.services.orders.model.OrderType
import com.alrato.sdk.services.orders.model.SlotAddress
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.parcelize.parcelableCreator

data class CachedOrder(
    val orderId: String,
    val orderType: OrderType,
    val slotType: SlotType?,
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
    val orderStatus: OrderStatus,
    val isCancellable: Boolean?,
    val slotAddress: SlotAddress,
    val branchName: String,
    val hasTurkey: Boolean,
    val hasEntertainingItems: Boolean,
    val orderLines: List<String>,
    val warning: CachedOrderWarning?
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(orderId)
        writeString(orderType.name)
        if (slotType == null) writeInt(0) else {
            writeInt(1)
            writeString(slotType.name)
        }
        writeInt(slotBranch)
        writeString(slotDate)
        writeString(slotStartTime)
        writeString(slotEndTime)
        writeInt(if (orderAmendable) 1 else 0)
        // Parcel.writeString accepts null, so these nullable strings need no marker, and the
        // reader leaves them without !!.
        writeString(orderEstimatedTotalPrice)
        writeString(orderActualTotalPrice)
        writeString(orderEstimatedPriceToPay)
        writeInt(numberOfItems)
        writeString(orderCreationTimestamp)
        writeString(orderLastUpdatedTimestamp)
        writeString(orderCutOffTimestamp)
        writeString(orderStatus.name)
        // Two ints encode three states: null is 0, true is 1 then 1, and false is 1 then 0.
        if(isCancellable == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isCancellable) 1 else 0)
        }
        // SlotAddress writes its own fields inline with no marker, and at this position the reader
        // passes the same parcel to SlotAddress's creator.
        slotAddress.writeToParcel(out, flags)
        writeString(branchName)
        writeInt(if (hasTurkey) 1 else 0)
        writeInt(if (hasEntertainingItems) 1 else 0)
        writeStringList(orderLines)
        if (warning == null) writeInt(0) else {
            writeInt(1)
            warning.writeToParcel(out, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<CachedOrder> {
        /**
         * Argument order matches the write order. Each !! throws if a non-null field comes back
         * null, and valueOf throws on an unknown enum name.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CachedOrder(
                readString()!!,
                OrderType.valueOf(readString()!!),
                if(readInt() == 0) null else SlotType.valueOf(readString()!!),
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readInt(),
                readString()!!,
                readString()!!,
                readString(),
                OrderStatus.valueOf(readString()!!),
                if(readInt() == 0) null else readInt() != 0,
                parcelableCreator<SlotAddress>().createFromParcel(parcel),
                readString()!!,
                readInt() != 0,
                readInt() !=0,
                createStringArrayList()!!,
                if(readInt() != 0) CachedOrderWarning.CREATOR.createFromParcel(parcel) else null
            )
        }
        override fun newArray(size: Int): Array<CachedOrder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CachedOrder> = ParcelCreator()
    }
}
