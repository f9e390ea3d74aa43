package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as JsonName

@Parcelize
data class Nutrients(
  @JsonName("nutrientsData")
  val nutrientsData: List<NutrientsData>? = null,
  @JsonName("per100gHeader")
  val per100gHeader: String? = null,
  @JsonName("perServingHeader")
  val perServingHeader: String? = null,
  @JsonName("rdaHeader")
  val rdaHeader: String? = null,
) : Parcelable {
  /**
   * False when the list is null, empty or all-blank; the headers alone never count as data.
   */
  fun hasNutrientsData() = nutrientsData.orEmpty().any { it.hasNutrientsData() }
}
