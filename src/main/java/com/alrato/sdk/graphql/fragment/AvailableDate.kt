/*
 * A date range whose start and end may each be absent.
 */
package com.alrato.sdk.graphql.fragment

public data class AvailableDate(
  public val startDate: String?,
  public val endDate: String?,
)
