package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Information about the origin of the product.
 *
 * @param name of the origin field
 * @param value of that origin
 */
@Parcelize
data class OriginData(
  @SerializedName("name") val name: String = "",
  @SerializedName("value") val value: String? = null,
) : Parcelable {
  /**
   * True only for these two exact, case-sensitive names; any other name, including empty, gives
   * false.
   */
  val isIgnoredType
    get() = name == ORIGIN || name == COUNTRY_OF_ORIGIN

  companion object {
    private const val ORIGIN = "Origin"
    private const val COUNTRY_OF_ORIGIN = "Country of Origin"
  }
}
