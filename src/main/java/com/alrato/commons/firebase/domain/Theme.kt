/*
 * Bundles two optional colors and an optional copy mode, and copies them through a Parcel, the
 * colors as nested Parcelables and the mode as a marker plus a name.
 */
package com.alrato.commons.firebase.domain

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.content.property.ColorRgb
import com.alrato.sdk.domain.core.content.property.ContentTheme

data class Theme(
    val primaryColor: ColorRgb?,
    val titleColor: ColorRgb?,
    val copyMode: ContentTheme?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name, so readParcelable with this class loader can
        // rebuild it; a null color reads back as null.
        parcel.writeParcelable(primaryColor, flags)
        parcel.writeParcelable(titleColor, flags)
        // copyMode uses the same 1/0 null flag as PrideTroCta.type.
        copyMode?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            // Reads primary color, then title color, then the marker; a nonzero marker with an
            // unknown name makes valueOf throw.
            return Theme(
                parcel.readParcelable(Theme::class.java.classLoader),
                parcel.readParcelable(Theme::class.java.classLoader),
                if (parcel.readInt() == 0) null else ContentTheme.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
