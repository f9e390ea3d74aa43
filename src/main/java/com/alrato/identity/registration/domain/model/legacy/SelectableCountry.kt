/*
 * Represents a selectable country with a display label and a value. Its selection can change after
 * creation, but its featured flag cannot. Gson maps JSON keys through the SerializedName
 * annotations, including the private backing fields for selection and featured. equals and
 * hashCode cover all four fields, while hasSameValue compares only the value. The object is
 * written to and rebuilt from a Parcel in a fixed field order.
 */
package com.alrato.identity.registration.domain.model.legacy

import android.os.Parcel
import android.os.Parcelable
import app.checkout.address.Country
import com.google.gson.annotations.SerializedName

class SelectableCountry(
   @SerializedName("label") override val label: String,
   @SerializedName("value") override val value: String,
   isSelected: Boolean = false,
   isFeatured: Boolean = false,
) :
   SelectableItem {

   companion object {

      fun createUnitedKingdom(): SelectableCountry {
         return SelectableCountry("United Kingdom", "GB")
      }

      /**
       * Maps the country's name to the label and its code to the value, and selection and featured
       * both start false.
       */
      fun fromCountry(country: Country): SelectableCountry {
         return SelectableCountry(country.name, country.code)
      }

      @JvmField
      val CREATOR: Parcelable.Creator<SelectableCountry> = SelectableCountryCreator()
   }

   /**
    * Kept in a private backing field so setSelected can change it while Gson still reads and
    * writes it under the isSelected key.
    */
   @SerializedName("isSelected")
   private var selected: Boolean = isSelected

   @SerializedName("isFeatured")
   private val featured: Boolean = isFeatured

   override val isFeatured: Boolean
      get() = featured

   /**
    * Matches on value only, so two GB entries with different labels or selection still count as
    * the same country, unlike equals.
    */
   fun hasSameValue(other: SelectableCountry) = value == other.value

   override fun setSelected(selected: Boolean) {
      this.selected = selected
   }

   fun isUnitedKingdom(): Boolean {
      return value == "GB"
   }

   override val isSelected: Boolean
      get() = selected


   override fun describeContents(): Int {
      return 0
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SelectableCountry) return false

      if (label != other.label) return false
      if (value != other.value) return false
      if (selected != other.selected) return false
      if (featured != other.featured) return false

      return true
   }

   /**
    * Because selected is mutable and part of the hash, calling setSelected changes hashCode. An
    * instance used as a set element or map key is then found only under its current selection.
    */
   override fun hashCode(): Int {
      var result = label.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + selected.hashCode()
      result = 31 * result + featured.hashCode()
      return result
   }

   override fun toString(): String {
      return "SelectableCountry(label=$label, value=$value, isSelected=$selected, isFeatured=$featured)"
   }

   /**
    * Writes label, value, then both flags as 1 or 0. SelectableCountryCreator reads them back in
    * this order, and Address relies on it when nesting a country.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
      out.run {
         writeString(label)
         writeString(value)
         writeInt(if (selected) 1 else 0)
         writeInt(if (featured) 1 else 0)
      }
   }

   class SelectableCountryCreator : Parcelable.Creator<SelectableCountry> {
      /**
       * Any nonzero int reads as true, which matches the 1 and 0 written by writeToParcel.
       */
      override fun createFromParcel(parcel: Parcel): SelectableCountry {
         return SelectableCountry(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
         )
      }

      override fun newArray(size: Int): Array<SelectableCountry?> {
         return arrayOfNulls(size)
      }

   }
}
