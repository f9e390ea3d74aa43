/*
 * Defines clickable bottom sheet alert actions, and each action fixes its own button style and
 * text. OpenSettings is the single action, with a dark large-font style and the open settings
 * label.
 */
package com.alrato.groceries.features.checkout.confirmation.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent

sealed class OrderConfirmationBottomSheetAction(styleRes: Int, actionText: StringContent) :
        AlertAction.ClickableAlertAction(styleRes, actionText) {

    object OpenSettings : OrderConfirmationBottomSheetAction(
            R.style.AlratoButton_Dark_LargeFont,
            StringContent.Resources(R.string.action_open_settings)
            ) {

        override fun describeContents(): Int = 0
        /**
         * As a singleton, the object carries no data, so it writes one placeholder int that the
         * creator can read back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenSettings> {
            // Always returns the same OpenSettings object, and it reads the int only to consume
            // what writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel) = OpenSettings.also { parcel.readInt() }
            override fun newArray(size: Int): Array<OpenSettings?> = arrayOfNulls(size)
        }
    }
}
