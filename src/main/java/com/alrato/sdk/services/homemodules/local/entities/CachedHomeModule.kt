/*
 * Holds one cached home module and flattens it into a Parcel and back again. writeToParcel writes
 * the fields in a fixed order, with the images block nested in the middle, and CREATOR reads them
 * in exactly that order. Any field added, removed or moved must change both sides together.
 */
package com.alrato.sdk.services.homemodules.local.entities

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.domain.core.homemodules.property.ModuleTheme

/**
 * Home module data persisted in cache
 */
internal data class CachedHomeModule(
  val id: Int = 0,
  val theme: ModuleTheme = ModuleTheme.DARK,
  val badge: String? = null,
  val callToActionText: String? = null,
  val callToActionStyle: ModuleTheme? = null,
  val images: CachedHomeModuleImages,
  val heading: String? = null,
  val headingStyle: ModuleTheme? = null,
  val subHeading: String? = null,
  val subHeadingStyle: ModuleTheme? = null,
  val link: String? = null,
  val moduleName: String? = null,
  val isFallbackCard: Boolean = false
): Parcelable {

  /**
   * Enums are written by name, so renaming a ModuleTheme constant makes valueOf throw on parcels
   * written before the rename.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(theme.name)
    parcel.writeString(badge)
    parcel.writeString(callToActionText)
    // Each nullable style gets a 0/1 marker first: a null style writes only 0, a set style writes
    // 1 and then its name, and the reader checks the marker before reading a name.
    if (callToActionStyle == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(callToActionStyle.name)
    }
    // Images are written inline with no marker, so CREATOR reads them through
    // CachedHomeModuleImages.CREATOR at this same position.
    images.writeToParcel(parcel, flags)
    parcel.writeString(heading)
    if (headingStyle == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(headingStyle.name)
    }
    parcel.writeString(subHeading)
    if (subHeadingStyle == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(subHeadingStyle.name)
    }
    parcel.writeString(link)
    parcel.writeString(moduleName)
    // The boolean is stored as an int, and the reader treats any nonzero value as true.
    parcel.writeInt(if (isFallbackCard) 1 else 0)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  internal companion object CREATOR : Parcelable.Creator<CachedHomeModule> {
    override fun createFromParcel(parcel: Parcel): CachedHomeModule {
      return CachedHomeModule(
        id = parcel.readInt(),
        theme = ModuleTheme.valueOf(parcel.readString()!!),
        badge = parcel.readString(),
        callToActionText = parcel.readString(),
        callToActionStyle = if (parcel.readInt() == 0) null else ModuleTheme.valueOf(parcel.readString()!!),
        images = CachedHomeModuleImages.CREATOR.createFromParcel(parcel),
        heading = parcel.readString(),
        headingStyle = if (parcel.readInt() == 0) null else ModuleTheme.valueOf(parcel.readString()!!),
        subHeading = parcel.readString(),
        subHeadingStyle = if (parcel.readInt() == 0) null else ModuleTheme.valueOf(parcel.readString()!!),
        link = parcel.readString(),
        moduleName = parcel.readString(),
        isFallbackCard = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<CachedHomeModule?> {
      return arrayOfNulls(size)
    }
  }
}
