/*
 * Defines the two singleton actions, delete and retry, that a payment-management alert can offer,
 * each with a fixed button style and string resource. Each object writes one placeholder int when
 * parcelled and returns the same singleton when read back, so an action keeps its identity after a
 * parcel round trip.
 */
package com.alrato.groceries.features.account.payments.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent

/**
 * Being sealed with a private constructor, only the nested objects can extend this type, so a when
 * over it needs no else branch.
 */
sealed class ManagePaymentAction private constructor(
    @StyleRes override val styleRes: Int,
    override val actionText: StringContent
) :
    AlertAction.ClickableAlertAction(styleRes, actionText) {

    object Delete : ManagePaymentAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.manage_payment_card_delete_action)
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<Delete> =
            object : Parcelable.Creator<Delete> {
                override fun createFromParcel(parcel: Parcel): Delete {
                    // Consumes the int that writeToParcel wrote so the parcel position stays
                    // aligned; its value is ignored.
                    parcel.readInt()
                    return Delete
                }

                override fun newArray(size: Int) = arrayOfNulls<Delete>(size)
            }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The object holds no state, so a single int is all that is written, matched by the
            // read in createFromParcel.
            out.writeInt(1)
        }
    }

    object Retry : ManagePaymentAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.retry_button)
    ) {
        @JvmField
        val CREATOR: Parcelable.Creator<Retry> =
            object : Parcelable.Creator<Retry> {
                override fun createFromParcel(parcel: Parcel): Retry {
                    // Same read-and-discard pattern as Delete, keeping reads paired with the
                    // single int written below.
                    parcel.readInt()
                    return Retry
                }

                override fun newArray(size: Int) = arrayOfNulls<Retry>(size)
            }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
