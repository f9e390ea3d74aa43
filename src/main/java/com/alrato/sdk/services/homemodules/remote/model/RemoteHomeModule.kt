/*
 * Holds one home module as Gson builds it from JSON, with each field bound to the JSON key in its
 * annotation, and lets it travel between Android components as a Parcel. writeToParcel writes the
 * fields in constructor order and CREATOR.createFromParcel reads them back in exactly that order,
 * since a Parcel carries no field names. Any added, removed or reordered field must change both
 * methods together. The nested images are written and read by RemoteHomeModuleImages itself.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteHomeModule(
        @field:SerializedName("theme") val theme: String,
        @field:SerializedName("badge") val badge: String?,
        @field:SerializedName("callToActionText") val callToActionText: String?,
        @field:SerializedName("callToActionStyle") val callToActionStyle: String?,
        @field:SerializedName("heading") val heading: String?,
        @field:SerializedName("headingStyle") val headingStyle: String?,
        @field:SerializedName("subHeading") val subHeading: String?,
        @field:SerializedName("images") val images: RemoteHomeModuleImages?,
        @field:SerializedName("subHeadingStyle") val subHeadingStyle: String?,
        @field:SerializedName("link") val link: String?,
        @field:SerializedName("moduleName") val moduleName: String?
) : Parcelable {
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // theme is read back with a non-null assertion, matching its non-null type.
        dest.writeString(theme)
        dest.writeString(badge)
        dest.writeString(callToActionText)
        dest.writeString(callToActionStyle)
        dest.writeString(heading)
        dest.writeString(headingStyle)
        dest.writeString(subHeading)
        // Presence flag precedes the optional images block
        if (images == null) {
            // With a 0 flag nothing further is written for images, so the next value is
            // subHeadingStyle.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The images write their fields straight into this parcel rather than as a tagged
            // Parcelable, so the reader must call the images CREATOR at exactly this position.
            images.writeToParcel(dest, flags)
        }
        dest.writeString(subHeadingStyle)
        dest.writeString(link)
        dest.writeString(moduleName)
    }

    companion object CREATOR : Parcelable.Creator<RemoteHomeModule> {
        override fun createFromParcel(parcel: Parcel): RemoteHomeModule {
            // Arguments are read positionally; for example, the eighth read is the images flag and
            // the ninth read value is subHeadingStyle, mirroring the write order.
            return RemoteHomeModule(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RemoteHomeModuleImages.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemoteHomeModule?> {
            return arrayOfNulls(size)
        }
    }
}
