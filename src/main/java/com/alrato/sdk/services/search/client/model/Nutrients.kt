/*
 * Holds a nutrition table, with optional column headers plus rows, and is parcelable so it can be
 * passed between Android components.
 */
package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Nutrients(
  @SerializedName("nutrientsData")
  val nutrientsData: List<NutrientsData>? = null,
  @SerializedName("per100gHeader")
  val per100gHeader: String? = null,
  @SerializedName("perServingHeader")
  val perServingHeader: String? = null,
  @SerializedName("rdaHeader")
  val rdaHeader: String? = null,
) : Parcelable {
  /**
   * A null or empty row list gives false; the result is true once any row has a non-blank field.
   */
  fun hasNutrientsData() = nutrientsData.orEmpty().any { it.hasNutrientsData() }
}
