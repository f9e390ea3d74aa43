/*
 * Holds the display data for one voucher and lets Android pass it between components as a Parcel.
 * writeToParcel writes every constructor value in constructor order, and CREATOR.createFromParcel
 * reads them back in that same order. The two lists must stay aligned: adding, removing or
 * reordering a field means changing both, or later values are read into the wrong slots.
 */
package com.alrato.voucherwallet.vouchers.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.voucherwallet.shared.ui.model.UiBadge
import dates.CalendarDate
import dates.Timestamp
import formatting.DateParsers

data class UiVoucher(
    val id: String,
    val title: String,
    val lineNumber: String?,
    val description: String,
    val productPackageSize: String?,
    val imageUrl: String?,
    val placeholder: Int,
    val barcode: String?,
    val chunkedBarcode: String?,
    val fullExpiryDate: CalendarDate,
    val validityLabel: Int,
    val validityLabelColour: Int,
    val useInStoreLabel: Int?,
    val useInStoreButtonState: AlratoButtonState,
    val promoCode: String,
    val lastRefreshDate: Timestamp,
    val showHowToUseOnlineButton: Boolean,
    val isSponsored: Boolean,
    val isOnlineOnly: Boolean,
    val badges: List<UiBadge>,
) : Parcelable {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy leave it out; it is set
     * once at construction from useInStoreLabel.
     */
    val hasUseInStoreLabel: Boolean = useInStoreLabel != null

    /**
     * Formatted on first read with the pattern EEE d MMM and cached for the object's lifetime;
     * like hasUseInStoreLabel, it is not part of equality or copy.
     */
    val expiryDateLabel: String by lazy {
        DateParsers.formatDate(fullExpiryDate, "EEE d MMM")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(lineNumber)
        parcel.writeString(description)
        parcel.writeString(productPackageSize)
        parcel.writeString(imageUrl)
        parcel.writeInt(placeholder)
        parcel.writeString(barcode)
        parcel.writeString(chunkedBarcode)
        // The date is written as Serializable, and the reader casts it back to CalendarDate.
        parcel.writeSerializable(fullExpiryDate)
        parcel.writeInt(validityLabel)
        parcel.writeInt(validityLabelColour)
        // A present label is written as a 1 marker followed by its value; absent as a single 0
        parcel.writeInt(useInStoreLabel?.also { parcel.writeInt(1) } ?: 0)
        parcel.writeParcelable(useInStoreButtonState, flags)
        parcel.writeString(promoCode)
        parcel.writeSerializable(lastRefreshDate)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        parcel.writeInt(if (showHowToUseOnlineButton) 1 else 0)
        parcel.writeInt(if (isSponsored) 1 else 0)
        parcel.writeInt(if (isOnlineOnly) 1 else 0)
        with(parcel) {
            // The count comes first so the reader knows how many badges follow and can size its
            // list, e.g. 2 then two parcelables.
            writeInt(badges.size)
            for (badge in badges) writeParcelable(badge, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiVoucher> = object : Parcelable.Creator<UiVoucher> {
            // Only the nullable fields are read without !!, so a null where a non-null String is
            // expected throws a NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = UiVoucher(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as CalendarDate,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(UiVoucher::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readSerializable() as Timestamp,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                with(parcel) {
                    val size = readInt()
                    val list = ArrayList<UiBadge>(size)
                    repeat(size) { list += readParcelable<UiBadge>(UiVoucher::class.java.classLoader)!! }
                    list
                },
            )

            // Lets the Parcelable machinery allocate arrays of vouchers, with every slot starting
            // as null.
            override fun newArray(size: Int) = arrayOfNulls<UiVoucher>(size)
        }
    }
}
