/*
 * Carries a product's unit list, size text, servings and default quantity, mapped by Gson from the
 * annotated JSON keys and passed between Android components as a Parcelable. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them: the string list,
 * the description, then each nested object behind an int flag.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcel
import android.os.Parcelable
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.google.gson.annotations.SerializedName

data class WeightsInformation(
  @SerializedName("uoms") val uoms: List<String>? = null,
  @SerializedName("sizeDescription") val sizeDescription: String? = null,
  @SerializedName("servings") val servings: Servings? = null,
  @SerializedName("defaultQuantity") val defaultQuantity: Quantity? = null
) : Parcelable {
  /**
   * A flag of 0 means the nested object was null and nothing else was written for it, so the next
   * read lands on the following field.
   */
  constructor(parcel: Parcel) : this(
    parcel.createStringArrayList(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else Servings.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringList(uoms)
    parcel.writeString(sizeDescription)
    if (servings == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      servings.writeToParcel(parcel, flags)
    }
    if (defaultQuantity == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      defaultQuantity.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<WeightsInformation> {
    override fun createFromParcel(parcel: Parcel): WeightsInformation =
      WeightsInformation(parcel)

    override fun newArray(size: Int): Array<WeightsInformation?> = arrayOfNulls(size)
  }
}
