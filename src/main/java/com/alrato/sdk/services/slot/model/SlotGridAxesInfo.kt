/*
 * Holds per-grid axes plus two flags about date-restricted items.
 */
package com.alrato.sdk.services.slot.model

data class SlotGridAxesInfo(
    val axesByGrid: List<AxesByGrid>,
    val hasItemsRestrictedToFirstDateOnwards: Boolean,
    val hasItemsRestrictedUpToLastDate: Boolean,
)
