/*
 * Holds one call-to-action with a label, URL and optional action type, and copies it through a
 * Parcel; PrideTro writes and reads these inline inside its own data.
 */
package com.alrato.commons.firebase.domain

import android.os.Parcel
import android.os.Parcelable
import app.banner.LandingScreenAction

data class PrideTroCta(
    val name: String,
    val url: String,
    val type: LandingScreenAction?
) : Parcelable {
    /**
     * True only for NOTIFICATION; a null type gives false.
     */
    val isNotificationType: Boolean
        get() = type == LandingScreenAction.NOTIFICATION

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        // A 1 or 0 marker comes before the type name so that null round-trips; the reader checks
        // the marker before reading any name.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PrideTroCta> {
        override fun createFromParcel(parcel: Parcel): PrideTroCta {
            return PrideTroCta(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else LandingScreenAction.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PrideTroCta?> {
            return arrayOfNulls(size)
        }
    }
}
