/*
 * Groups the image sources for one module: a required fallback plus optional small, medium, large
 * and xl variants, each bound by Gson to its JSON key. writeToParcel writes the fallback, then for
 * each optional size an int flag followed by that source's own fields when present.
 * createFromParcel reads the same sequence back in the same order. Each source is written and read
 * by ModuleImageSource's own methods, so the parcel layout is these blocks placed one after
 * another.
 */
package com.alrato.sdk.services.homemodules.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RemoteHomeModuleImages(
        @field:SerializedName("fallback") val fallbackImage: ModuleImageSource,
        @field:SerializedName("small") val smallImage: ModuleImageSource? = null,
        @field:SerializedName("medium") val mediumImage: ModuleImageSource? = null,
        @field:SerializedName("large") val largeImage: ModuleImageSource? = null,
        @field:SerializedName("xl") val extraLargeImage: ModuleImageSource? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fallback is non-null and gets no flag, so the reader calls the creator immediately.
        fallbackImage.writeToParcel(dest, flags)
        // Each optional image is preceded by a presence flag
        if (smallImage == null) {
            // For example, with only medium set, after the fallback the parcel holds 0, 1,
            // medium's fields, 0, 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            smallImage.writeToParcel(dest, flags)
        }
        if (mediumImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mediumImage.writeToParcel(dest, flags)
        }
        if (largeImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            largeImage.writeToParcel(dest, flags)
        }
        if (extraLargeImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraLargeImage.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemoteHomeModuleImages> {
        override fun createFromParcel(parcel: Parcel): RemoteHomeModuleImages {
            val creator = ModuleImageSource.CREATOR
            // Kotlin evaluates constructor arguments left to right, so the flags are read in
            // small, medium, large, xl order, matching the write order.
            return RemoteHomeModuleImages(
                creator.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else creator.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else creator.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else creator.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RemoteHomeModuleImages?> {
            return arrayOfNulls(size)
        }
    }
}
