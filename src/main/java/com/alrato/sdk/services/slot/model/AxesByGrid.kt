/*
 * Bundles date intervals, slot times, season breaks and the grid type together.
 */
package com.alrato.sdk.services.slot.model

data class AxesByGrid(
  val dates: List<AvailableDatesInterval>,
  val times: List<SlotTime>,
  val seasonBreaks: List<SeasonBreak>,
  val slotGridType: SlotGridType
)
