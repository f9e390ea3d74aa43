/*
 * Lists optional available dates, each wrapping an AvailableDate fragment with __typename.
 */
package com.alrato.sdk.graphql.fragment

data class Restriction(
  val availableDates: List<AvailableDate?>?
) {
  data class AvailableDate(
    val __typename: String,
    val availableDate: com.alrato.sdk.graphql.fragment.AvailableDate
  )
}
