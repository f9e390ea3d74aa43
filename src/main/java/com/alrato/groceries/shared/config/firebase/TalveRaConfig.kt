/*
 * Holds a feature config made of two flags and optional image, action, title and message strings.
 * With every default it is a disabled config. A hand-written Parcelable lets it travel inside
 * Android Parcels.
 */
package com.alrato.groceries.shared.config.firebase

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TalveRaConfig(
    val enabled: Boolean = false,
    val webRedirect: Boolean = false,
    val image: String? = null,
    val nextAction: String? = null,
    val title: String? = null,
    val message: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, with 1 for true and 0 for false. createFromParcel reads
        // the fields back in this exact order, so both sides must change together.
        out.writeInt(if (this.enabled) 1 else 0)
        out.writeInt(if (this.webRedirect) 1 else 0)
        out.writeString(this.image)
        out.writeString(this.nextAction)
        out.writeString(this.title)
        out.writeString(this.message)
    }

    class Creator : Parcelable.Creator<TalveRaConfig> {
        /**
         * Any nonzero int reads back as true, and the reads follow the order used in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TalveRaConfig =
            TalveRaConfig(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<TalveRaConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field when it rebuilds the object from a Parcel.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TalveRaConfig> = Creator()
    }
}
