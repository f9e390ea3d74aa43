/*
 * Holds the display data for one voucher offered to the user and moves it across Android Parcel
 * boundaries by hand. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order. Adding, removing or
 * reordering a field must therefore change both sides together. Strings read with !! throw on read
 * if a null was written in their place.
 */
package com.alrato.voucherwallet.shared.ui.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.alrato.ui.buttons.AlratoButtonState

data class UiAvailableVoucher(
    val id: String,
    val title: String,
    val lineNumber: String?,
    val description: String,
    val productPackageSize: String?,
    val imageUrl: String?,
    @DrawableRes val placeholder: Int,
    val redeemLimit: String,
    val expiryDate: String,
    val catalogueId: String,
    val badge: UiBadge?,
    val buttonState: AlratoButtonState = AlratoButtonState.Enabled(),
    val animatingSelection: Boolean = false,
) : Parcelable {
    /**
     * lineNumber, productPackageSize, imageUrl and badge are read as nullable, matching their
     * declared types, while buttonState is forced non-null because its property type does not
     * allow null.
     */
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(UiAvailableVoucher::class.java.classLoader),
        parcel.readParcelable(UiAvailableVoucher::class.java.classLoader)!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(lineNumber)
        parcel.writeString(description)
        parcel.writeString(productPackageSize)
        parcel.writeString(imageUrl)
        parcel.writeInt(placeholder)
        parcel.writeString(redeemLimit)
        parcel.writeString(expiryDate)
        parcel.writeString(catalogueId)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(buttonState, flags)
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (animatingSelection) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiAvailableVoucher> = object : Parcelable.Creator<UiAvailableVoucher> {
            override fun createFromParcel(parcel: Parcel): UiAvailableVoucher {
                return UiAvailableVoucher(parcel)
            }

            override fun newArray(size: Int): Array<UiAvailableVoucher?> {
                return arrayOfNulls(size)
            }
        }
    }
}
