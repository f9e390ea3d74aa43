/*
 * Holds what an alert bottom sheet shows: a title, an optional message, its clickable buttons and
 * whether it may be cancelled. It parcels these field by field. writeToParcel and the creator walk
 * the same sequence: title, message, action count, each action, then the cancel flag as an int.
 */
package com.alrato.ui.alertbottomsheet.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.ui.utils.StringContent
import java.util.ArrayList

data class AlertConfig(
    val title: StringContent,
    val message: StringContent?,
    val actions: List<AlertAction.ClickableAlertAction>,
    val isCancelable: Boolean = true
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(message, flags)
        // For example, a Retry plus an Ok writes 2 and then two parcelables, while an empty list
        // writes 0 and nothing after it.
        dest.writeInt(actions.size)
        actions.forEach {
            // Each action's class name is stored first, so readParcelable can find that subclass's
            // CREATOR and the list can mix action types.
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (isCancelable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AlertConfig> = object : Parcelable.Creator<AlertConfig> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): AlertConfig =
                source.run {
                    // The title comes from a non-null property, so the !! fails only on a parcel
                    // not produced by writeToParcel.
                    val title = readParcelable<StringContent>(AlertConfig::class.java.classLoader)!!
                    val message = readParcelable<StringContent>(AlertConfig::class.java.classLoader)
                    // Actions are written as a count followed by one parcelable each
                    val size = readInt()
                    // Collected as nullable because readParcelable returns a nullable type. The
                    // cast below relies on every element having been written from a non-null
                    // action.
                    val actions = ArrayList<AlertAction.ClickableAlertAction?>(size)
                    repeat(size) {
                        actions.add(readParcelable<AlertAction.ClickableAlertAction>(AlertConfig::class.java.classLoader))
                    }
                    // isCancelable is read inside the constructor call, which runs after the
                    // action loop, so it takes the last int written.
                    AlertConfig(
                        title = title,
                        message = message,
                        actions = actions as List<AlertAction.ClickableAlertAction>,
                        isCancelable = readInt() != 0
                    )
                }

            override fun newArray(size: Int): Array<AlertConfig?> = arrayOfNulls(size)
        }
    }
}
