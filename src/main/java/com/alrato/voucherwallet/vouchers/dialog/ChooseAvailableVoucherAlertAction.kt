/*
 * Defines clickable bottom-sheet actions for choosing an available voucher; Confirm carries the
 * chosen voucher and fixes its dark large-font style and confirmation text.
 */
package com.alrato.voucherwallet.vouchers.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent
import com.alrato.voucherwallet.shared.ui.model.UiAvailableVoucher
import resources.R

sealed class ChooseAvailableVoucherAlertAction(
    @StyleRes override val styleRes: Int,
    override val actionText: StringContent
) : AlertAction.ClickableAlertAction(styleRes, actionText) {

    class Confirm(
        val voucher: UiAvailableVoucher
    ) : ChooseAvailableVoucherAlertAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.choose_available_voucher_confirmation_button_ok),
    ) {
        class ConfirmParcelCreator : Parcelable.Creator<Confirm> {
            /**
             * Rebuilds only the voucher, since the style and text are constants of Confirm and are
             * not parcelled.
             */
            override fun createFromParcel(parcel: Parcel): Confirm = Confirm(
                voucher = UiAvailableVoucher.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Confirm?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes nothing of its own, so the parcel holds exactly the voucher's data, matching
            // what createFromParcel reads back through UiAvailableVoucher.CREATOR.
            voucher.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Confirm> = ConfirmParcelCreator()
        }
    }
}
