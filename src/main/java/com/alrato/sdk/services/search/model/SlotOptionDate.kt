/*
 * Holds a date string and a type string, which Gson reads from the JSON keys date and type, and
 * passes them between Android components as a Parcelable. Equality and hashing use both fields.
 */
package com.alrato.sdk.services.search.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class SlotOptionDate(
  @SerializedName("date")
  val date: String,
  @SerializedName("type")
  val type: String,
) : Parcelable {
  override fun describeContents() = 0

  /**
   * The write order must match the read order in createFromParcel: date first, then type.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(date)
    writeString(type)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotOptionDate) return false

    if (date != other.date) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    var result = date.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return "SlotOptionDate(date=$date, type=$type)"
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<SlotOptionDate> =
      object : Parcelable.Creator<SlotOptionDate> {
        override fun createFromParcel(source: Parcel): SlotOptionDate {
          // The `!!` throws if either string read back is null, because both properties are
          // non-null.
          return SlotOptionDate(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<SlotOptionDate?> {
          return arrayOfNulls(size)
        }
      }
  }
}
