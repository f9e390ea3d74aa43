/*
 * Carries a voucher id and two mode flags between Android components as a Parcelable.
 * writeToParcel and createFromParcel must keep the same order: the string first, then the two
 * booleans stored as ints.
 */
package com.alrato.loyalty.voucherwallet.presentation.voucherdetails.model

import android.os.Parcel
import android.os.Parcelable

data class VoucherDetailsParameters(
    private val voucherId: String,
    private val isUsingCachedVouchers: Boolean,
    private val isSpgMode: Boolean
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        // Booleans are written as 1 or 0; reading treats any nonzero int as true.
        out.writeInt(if (isUsingCachedVouchers) 1 else 0)
        out.writeInt(if (isSpgMode) 1 else 0)
    }
    
    companion object CREATOR : Parcelable.Creator<VoucherDetailsParameters> {
        /**
         * readString()!! throws if a null string was stored first.
         */
        override fun createFromParcel(parcel: Parcel): VoucherDetailsParameters {
            return VoucherDetailsParameters(
                voucherId = parcel.readString()!!,
                isUsingCachedVouchers = parcel.readInt() != 0,
                isSpgMode = parcel.readInt() != 0
            )
        }
        
        override fun newArray(size: Int): Array<VoucherDetailsParameters?> {
            return arrayOfNulls(size)
        }
    }
}
