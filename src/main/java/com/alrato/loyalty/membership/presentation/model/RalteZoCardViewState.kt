/*
 * Card screen state that is flattened into a Parcel and rebuilt from one by hand. writeToParcel
 * and createFromParcel must list fields in exactly the same order and types, because a Parcel is
 * read back by position, so adding or moving a field means editing both. The error travels as its
 * constant name and is restored with valueOf.
 */
package com.alrato.loyalty.membership.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.caldetia.errors.CaldeTiaError
import app.resources3.StringIds

/**
 * Only isLoading lacks a default; the int fields default to -1 and the text fields to empty.
 */
data class RalteZoCardViewState(
    val isLoading: Boolean,
    val toolbarTitle: Int = StringIds.empty_string,
    val name: String = "",
    val number: String = "",
    val backgroundColor: Int = -1,
    val logo: Int = -1,
    val backImage: Int = -1,
    private val customerId: Int = -1,
    val showFreeHotDrinkDisclaimer: Boolean = false,
    private val error: CaldeTiaError? = null
) : Parcelable {

    val hasError: Boolean
        get() = error != null

    /**
     * A null error gives null here, which is not equal to true, so the result is false.
     */
    val hasNetworkError: Boolean
        get() = error?.isNetworkError == true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as the ints 1 or 0 and read back with != 0.
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(toolbarTitle)
        out.writeString(name)
        out.writeString(number)
        out.writeInt(backgroundColor)
        out.writeInt(logo)
        out.writeInt(backImage)
        out.writeInt(customerId)
        out.writeInt(if (showFreeHotDrinkDisclaimer) 1 else 0)
        // A 0 or 1 flag comes first so the reader knows whether a name string follows.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(error.name)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RalteZoCardViewState> =
            object : Parcelable.Creator<RalteZoCardViewState> {
                // The !! on name and number holds because both are non-null when written. valueOf
                // throws if the stored name is no longer a CaldeTiaError constant.
                override fun createFromParcel(parcel: Parcel) = RalteZoCardViewState(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else CaldeTiaError.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<RalteZoCardViewState?> = arrayOfNulls(size)
            }
    }
}
