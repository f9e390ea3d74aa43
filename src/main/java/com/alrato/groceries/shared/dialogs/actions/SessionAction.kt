/*
 * Defines the buttons of the session dialogs: a sign-out confirmation and a forced-logout
 * acknowledgement. Both actions extend AlertAction.ClickableAlertAction, not SessionAction, so
 * they do not inherit the style and title accessors of the enclosing class. Each action writes its
 * state as one int into a Parcel, and its CREATOR reads that int back. The two methods must
 * therefore stay in step.
 */
package com.alrato.groceries.shared.dialogs.actions

import android.os.Parcel
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent

internal abstract class SessionAction protected constructor(
    private val styleRes: Int,
    private val title: StringContent
) {

    fun buttonStyle(): Int {
        return styleRes
    }

    fun buttonText(): StringContent {
        return title
    }

    internal object SignOutAction : AlertAction.ClickableAlertAction(
        R.style.AlratoButton_Dark_LargeFont,
        StringContent.Resources(R.string.sign_out_confirmation_dialog_positive_button)
    ) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The constant 1 carries no data, but SignOutActionCreator reads exactly this one int,
            // so any change here must be matched there to keep the parcel position right.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SignOutAction> = SignOutActionCreator()

        class SignOutActionCreator : Parcelable.Creator<SignOutAction> {
            override fun createFromParcel(parcel: Parcel): SignOutAction {
                // The marker written by writeToParcel is consumed; the singleton is returned.
                parcel.readInt()
                return SignOutAction
            }

            override fun newArray(size: Int): Array<SignOutAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    internal data class ConfirmForceLogout(val showLogin: Boolean) :
        AlertAction.ClickableAlertAction(
            R.style.AlratoButton_Dark_LargeFont,
            StringContent.Resources(R.string.ok_button)
        ) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // showLogin is stored as 1 or 0, and the creator treats any non-zero int as true.
            out.writeInt(if (showLogin) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConfirmForceLogout> =
                ConfirmForceLogoutCreator()
        }

        class ConfirmForceLogoutCreator : Parcelable.Creator<ConfirmForceLogout> {
            override fun createFromParcel(parcel: Parcel): ConfirmForceLogout {
                return ConfirmForceLogout(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ConfirmForceLogout?> {
                return arrayOfNulls(size)
            }
        }
    }
}
