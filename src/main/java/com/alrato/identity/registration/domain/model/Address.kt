/*
 * Models a postal address tied to an optional selected country, and passes it between Android
 * components as a Parcelable. The country property is built once from that selection when the
 * object is created. Emptiness is judged over the country, id and text lines together. The
 * selected country is nested inside the address parcel using its own writer and creator.
 */
package com.alrato.identity.registration.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.checkout.address.Country
import com.alrato.identity.registration.domain.model.legacy.SelectableCountry

data class Address(
   var id: String? = null,
   var selectableCountry: SelectableCountry? = null,
   var addressLineOne: String = "",
   var addressLineTwo: String = "",
   var addressLineThree: String = "",
   var city: String = "",
   var county: String = "",
   var postcode: String = ""
) : Parcelable {

   companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<Address> = AddressCreator()

      fun forCountry(country: SelectableCountry): Address {
         return Address(selectableCountry = country)
      }
   }

   // Taken from the country selected at construction time
   val country = Country(selectableCountry?.label ?: "", selectableCountry?.value ?: "")

   /**
    * True only when a country is chosen and nothing else is set: no id and all six text fields
    * blank. Address.forCountry(c) gives true, while Address() gives false because it has no
    * country.
    */
   fun isEmpty(): Boolean {
      return (selectableCountry != null && id == null
            && addressLineOne.isBlank()
            && addressLineTwo.isBlank()
            && addressLineThree.isBlank()
            && city.isBlank()
            && county.isBlank()
            && postcode.isBlank())
   }

   // Address details are masked so they never end up in logs
   override fun toString(): String {
      return "Address(id=$id, selectableCountry=■■■, addressLineOne=■■■, addressLineTwo=■■■, addressLineThree=■■■, city=■■■, county=■■■, postcode=■■■)"
   }

   override fun describeContents(): Int {
      return 0
   }


   /**
    * Writes fields in exactly the order AddressCreator reads them: id, a country presence flag,
    * the country's own fields, then the six text lines. Reordering either side corrupts every
    * later read.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
      out.run {
         writeString(id)
         with(selectableCountry) {
            if (this == null) {
               // 0 tells the reader that no country follows, so it yields null without reading any
               // country fields.
               writeInt(0)
            } else {
               writeInt(1)
               // The innermost receiver here is the country, so this calls
               // SelectableCountry.writeToParcel and writes the country's fields inline in the
               // same parcel.
               writeToParcel(out, flags)
            }
         }
         writeString(addressLineOne)
         writeString(addressLineTwo)
         writeString(addressLineThree)
         writeString(city)
         writeString(county)
         writeString(postcode)
      }
   }

   class AddressCreator : Parcelable.Creator<Address> {
      override fun createFromParcel(parcel: Parcel): Address {
         // The non-null assertions hold because writeToParcel writes the six text lines as
         // non-null strings.
         return Address(
            id = parcel.readString(),
            selectableCountry = if (parcel.readInt() == 0) null else SelectableCountry.CREATOR.createFromParcel(
               parcel
            ),
            addressLineOne = parcel.readString()!!,
            addressLineTwo = parcel.readString()!!,
            addressLineThree = parcel.readString()!!,
            city = parcel.readString()!!,
            county = parcel.readString()!!,
            postcode = parcel.readString()!!,
         )
      }

      override fun newArray(size: Int): Array<Address?> {
         return arrayOfNulls(size)
      }

   }
}
