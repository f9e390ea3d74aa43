package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Model class containing nutrient data: the nutrient name and its values and UOM (Unit of Measure)
 * per serving and per unit.
 *
 * All values except the name are optional.
 */
@Parcelize
data class NutrientsData(
  @SerializedName("name")
  val name: String = "",
  @SerializedName("valuePerServing")
  val valuePerServing: String? = null,
  @SerializedName("valuePerServingUOM")
  val valuePerServingUOM: String? = null,
  @SerializedName("valuePerUnit")
  val valuePerUnit: String? = null,
  @SerializedName("valuePerUnitUOM")
  val valuePerUnitUOM: String? = null,
) : Parcelable {
  /**
   * A non-blank name alone is enough to return true.
   */
  fun hasNutrientsData() = listOf(
    name,
    valuePerServing,
    valuePerServingUOM,
    valuePerUnit,
    valuePerUnitUOM
  ).any {
    // Null and whitespace-only values count as absent, so a default-constructed entry reports
    // false.
    it?.isNotBlank() ?: false
  }
}
