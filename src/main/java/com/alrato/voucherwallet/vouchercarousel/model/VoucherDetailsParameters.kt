/*
 * Packs a voucher id and a cached-vouchers flag into an Android Parcel and back, with equality and
 * hashing over both fields. writeToParcel and createFromParcel must stay in step: first a string,
 * then an int for the flag.
 */
package com.alrato.voucherwallet.vouchercarousel.model

import android.os.Parcel
import android.os.Parcelable

class VoucherDetailsParameters(
    val voucherId: String,
    val isUsingCachedVouchers: Boolean,
) : Parcelable {
    class VoucherDetailsParcelCreator : Parcelable.Creator<VoucherDetailsParameters> {
        /**
         * Reads in the write order; the int becomes true for any nonzero value, so the 1 from
         * writeToParcel gives true.
         */
        override fun createFromParcel(parcel: Parcel) = VoucherDetailsParameters(
            parcel.readString()!!,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<VoucherDetailsParameters?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoucherDetailsParameters) return false

        if (voucherId != other.voucherId) return false
        return isUsingCachedVouchers == other.isUsingCachedVouchers
    }

    override fun hashCode(): Int {
        var result = voucherId.hashCode()
        // Folds in the flag as 1 or 0, so equal objects, which need the same id and flag, always
        // get equal hashes.
        result = 31 * result + if (isUsingCachedVouchers) 1 else 0
        return result
    }

    override fun toString(): String = "VoucherDetailsParameters(voucherId=$voucherId, isUsingCachedVouchers=$isUsingCachedVouchers)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeInt(if (isUsingCachedVouchers) 1 else 0)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VoucherDetailsParameters> = VoucherDetailsParcelCreator()
    }
}
