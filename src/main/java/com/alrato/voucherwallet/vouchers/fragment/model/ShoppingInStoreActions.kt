/*
 * Defines clickable bottom-sheet actions for shopping in store, each with a fixed button style and
 * text, plus their parcel round-trips. OpenCard is a singleton that parcels a one-int marker and
 * restores the same object; CardAlreadyScanned parcels its voucher id and tab name.
 */
package com.alrato.voucherwallet.vouchers.fragment.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import resources.R

sealed class ShoppingInStoreActions(@StyleRes styleRes: Int, actionText: StringContent) : AlertAction.ClickableAlertAction(styleRes, actionText) {
    object OpenCard : ShoppingInStoreActions(R.style.AlratoButton_Transparent_LargeFont, StringContent.Resources(R.string.voucher_wallet_scan_card_bottom_sheet_open_card_action)) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenCard> {
            override fun createFromParcel(parcel: Parcel): OpenCard {
                // Consumes the marker written by writeToParcel so the parcel position stays
                // aligned; the value itself is ignored.
                parcel.readInt()
                return OpenCard
            }

            override fun newArray(size: Int): Array<OpenCard?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        // Singleton: only a marker value is written
        override fun writeToParcel(out: Parcel, flags: Int): Unit = out.writeInt(1)
    }

    data class CardAlreadyScanned(val voucherId: String, val tabName: String) :
        ShoppingInStoreActions(R.style.AlratoButton_Dark_LargeFont, StringContent.Resources(R.string.voucher_wallet_scan_card_bottom_sheet_already_scanned_action)) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(voucherId)
            out.writeString(tabName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardAlreadyScanned> = object : Parcelable.Creator<CardAlreadyScanned> {
                // Reads voucherId then tabName, the same order writeToParcel uses; a null string
                // throws here.
                override fun createFromParcel(parcel: Parcel): CardAlreadyScanned =
                    CardAlreadyScanned(
                        voucherId = parcel.readString()!!,
                        tabName = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<CardAlreadyScanned?> = arrayOfNulls(size)
            }
        }
    }
}
