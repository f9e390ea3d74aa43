/*
 * Alert button with a plain text label that carries a cached conflict and the order action to
 * apply. Parcelling is written by hand: style, text, conflict and the action's enum name are
 * written in that order. CREATOR reads them back in the same order, so both sides must change
 * together.
 */
package com.alrato.groceries.shared.dialogs.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.sdk.services.orders.model.Action
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.utils.StringContent

data class ConflictAction(@StyleRes override val styleRes: Int, val text: String, val conflict: CachedConflict, val customAction: Action) : AlertAction.ClickableAlertAction(styleRes, StringContent.Text(text)) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(styleRes)
        parcel.writeString(text)
        parcel.writeParcelable(conflict, flags)
        // The action is stored by name. Action.valueOf later rebuilds it and throws
        // IllegalArgumentException if the name matches no constant.
        parcel.writeString(customAction.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConflictAction> {
        override fun createFromParcel(parcel: Parcel): ConflictAction {
            return ConflictAction(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(ConflictAction::class.java.classLoader)!!,
                Action.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ConflictAction?> {
            return arrayOfNulls(size)
        }
    }
}
