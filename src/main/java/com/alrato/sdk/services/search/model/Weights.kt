/*
 * Wraps an optional list of unit strings, which Gson reads from the uoms key, and parcels it as a
 * string list so it can pass between Android components. Equality and hashing follow the list.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Weights(
  @SerializedName("uoms")
  var uoms: List<String>? = null,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeStringList(uoms)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Weights) return false

    if (uoms != other.uoms) return false

    return true
  }

  override fun hashCode(): Int {
    // A null list hashes to 0, which matches equals treating two null lists as equal.
    return uoms?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "Weights(uoms=$uoms)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Weights> =
      object : Parcelable.Creator<Weights> {
        override fun createFromParcel(source: Parcel): Weights {
          // createStringArrayList gives null back when a null list was written, so a missing list
          // stays null after the round trip.
          return Weights(source.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Weights?> {
          return arrayOfNulls(size)
        }
      }
  }
}
