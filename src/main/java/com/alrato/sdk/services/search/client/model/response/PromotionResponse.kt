/*
 * Holds a search result of promotions, with optional criteria, a match count, optional conflicts
 * and the matched products, parsed by Gson and passed between Android components as a Parcelable.
 * The Parcel constructor reads fields in the same order writeToParcel writes them, using an int
 * flag before each nullable value and a size before each list.
 */
package com.alrato.sdk.services.search.client.model.response

import android.os.Parcel
import android.os.Parcelable

import com.alrato.sdk.services.search.model.Conflict

import com.google.gson.annotations.SerializedName

data class PromotionResponse(
  @SerializedName("criteria")
  val criteria: Criteria? = null,
  @SerializedName("totalMatches")
  val totalMatches: Int,
  @SerializedName("conflicts")
  val conflicts: List<Conflict>? = emptyList(),
  @SerializedName("products")
  val products: List<SearchProduct>
) : Parcelable {
  private constructor(parcel: Parcel) : this(
      if (parcel.readInt() == 0) null else Criteria.CREATOR.createFromParcel(parcel),
      parcel.readInt(),
      if (parcel.readInt() == 0) null else ArrayList<Conflict>().apply {
        val conflictsSize = parcel.readInt()
        for (i in 0 until conflictsSize) {
          add(Conflict.CREATOR.createFromParcel(parcel))
        }
      },
      ArrayList<SearchProduct>().apply {
        val productsSize = parcel.readInt()
        for (i in 0 until productsSize) {
          add(SearchProduct.CREATOR.createFromParcel(parcel))
        }
      }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      criteria.also {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          it.writeToParcel(parcel, flags)
        }
      }
      writeInt(totalMatches)
      // Null and empty conflicts stay distinct across the parcel: null writes flag 0, while an
      // empty list writes flag 1 then size 0 and is read back as an empty list.
      conflicts.also {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(it.size)
          it.forEach { conflict -> conflict.writeToParcel(parcel, flags) }
        }
      }
      // products is non-null, so it gets only a size and no presence flag, and the reader expects
      // none.
      writeInt(products.size)
      products.forEach { product ->
        product.writeToParcel(parcel, flags)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<PromotionResponse> {
    override fun createFromParcel(parcel: Parcel): PromotionResponse {
      return PromotionResponse(parcel)
    }

    override fun newArray(size: Int): Array<PromotionResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PromotionResponse> = Creator()
  }
}
