/*
 * Carries an alert's title, optional message, clickable actions and cancel flag, and flattens them
 * into an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: title, message, action count, each action, then the cancel flag as an int.
 */
package com.alrato.groceries.shared.fragments.alert.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.core.alerts.model.AlertAction.ClickableAlertAction
import com.alrato.ui.utils.StringContent

data class AlertConfig(
    val title: StringContent,
    val message: StringContent?,
    val actions: List<ClickableAlertAction>,
    val isCancelable: Boolean = true
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertConfig> {
            // Actions are taken as read, without a null check on the entries.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AlertConfig {
                // The title is a non-null property and is always written first, so this assertion
                // holds as long as the write and read orders match.
                val title = parcel.readParcelable<StringContent>(AlertConfig::class.java.classLoader)!!
                val message = parcel.readParcelable<StringContent>(AlertConfig::class.java.classLoader)
                // This count tells the loop how many actions to read. For 2 actions, two
                // readParcelable calls run before the flag is read.
                val numActions = parcel.readInt()
                val actions = ArrayList<ClickableAlertAction?>(numActions)
                for (i in 0 until numActions) {
                    actions.add(parcel.readParcelable<ClickableAlertAction>(AlertConfig::class.java.classLoader))
                }
                // Any non-zero int reads as true, which matches the 1 or 0 written in
                // writeToParcel.
                val isCancelable = parcel.readInt() != 0
                return AlertConfig(title, message, actions as List<ClickableAlertAction>, isCancelable)
            }

            override fun newArray(size: Int): Array<AlertConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(message, flags)
        dest.writeInt(actions.size)
        for (action in actions) {
            dest.writeParcelable(action, flags)
        }
        dest.writeInt((if (isCancelable) 1 else 0))
    }
}
