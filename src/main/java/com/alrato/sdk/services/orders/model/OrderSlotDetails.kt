/*
 * Holds one order's slot details: slot type, branch, date and time strings, an optional amend
 * cut-off, addresses and status. It moves them across Android Parcels by hand. writeToParcel
 * writes the fields in a fixed order and puts a 0/1 int flag before each nullable nested value.
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together. The cut-off string is turned into a ZonedDateTime only when asked for.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.ZonedDateTime
import app.datetime.DateFormatterUtils
import kotlinx.parcelize.parcelableCreator

data class OrderSlotDetails(
    val type: SlotType,
    val branchId: Int,
    val branchName: String,
    val date: String,
    val starTime: String,
    val endTime: String,
    val melbeLioCutoffDateTime: String?,
    val deliveryAddress: SlotAddress?,
    val branchAddress: SlotAddress,
    val status: OrderSlotStatus?
) : Parcelable {

    /**
     * Returns null when there is no cut-off string; otherwise it parses it with a pattern
     * expecting milliseconds and a numeric zone offset such as +0100.
     */
    fun getAmendCutOffAsLocalDate(): ZonedDateTime? {
        return if (melbeLioCutoffDateTime != null) {
            DateFormatterUtils.parseZonedDateTime(melbeLioCutoffDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        } else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum goes out by name and comes back through valueOf, which throws for a name that
        // no SlotType constant has.
        out.writeString(type.name)
        out.writeInt(branchId)
        out.writeString(branchName)
        out.writeString(date)
        out.writeString(starTime)
        out.writeString(endTime)
        out.writeString(melbeLioCutoffDateTime)

        // A leading 0 marks a missing address and 1 a present one; createFromParcel checks this
        // same flag before reading any address fields.
        if (deliveryAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryAddress.writeToParcel(out, flags)
        }

        branchAddress.writeToParcel(out, flags)

        // Status uses the same flag scheme, followed by the constant's name.
        if (this.status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.status.name)
        }
    }

    class Creator : Parcelable.Creator<OrderSlotDetails> {
        override fun createFromParcel(parcel: Parcel): OrderSlotDetails {
            // Arguments are read in exactly the write order; the !! calls throw if a required
            // string comes back null.
            return OrderSlotDetails(
                SlotType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<SlotAddress>().createFromParcel(parcel),
                parcelableCreator<SlotAddress>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderSlotStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrderSlotDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSlotDetails> = Creator()
    }
}
