/*
 * Holds a postal address with a one-line display form and a masked toString. The no-argument
 * constructor gives an empty placeholder.
 */
package com.alrato.sdk.services.orders.model

import android.os.Parcelable
import app.annotations.HiltFieldOrTypeMarker
import kotlinx.parcelize.Parcelize

@Parcelize
data class SlotAddress(
  val id: String?,
  @HiltFieldOrTypeMarker val line1: String,
  @HiltFieldOrTypeMarker val line2: String?,
  @HiltFieldOrTypeMarker val line3: String?,
  @HiltFieldOrTypeMarker val postalCode: String,
  @HiltFieldOrTypeMarker val town: String?,
  @HiltFieldOrTypeMarker val region: String?,
  @HiltFieldOrTypeMarker val country: String?
): Parcelable {
  /**
   * line1 and postalCode get empty strings because they are non-null; every other field is null.
   */
  constructor() : this(null, "", null, null, "", null, null, null)

  /**
   * Drops null and blank parts, and leaves out region and country. For example, line1 "a", line2
   * null, line3 " ", town "b" and postalCode "c" give "a, b, c".
   */
  val longAddress: String
    get() = listOfNotNull(line1, line2, line3, town, postalCode)
      .filter { it.isNotBlank() }
      .joinToString(separator = ", ")

  // Address parts are masked so they never end up in logs.
  override fun toString(): String {
    // Only id is printed as it is. The masks are fixed text, so nulls are hidden too.
    return "SlotAddress(id=$id, line1=■■■, line2=■■■, line3=■■■, postalCode=■■■, town=■■■, region=■■■, country=■■■)"
  }
}
