/*
 * Pairs an optional experiment variant with whether a slot is booked.
 */
package homepage

import app.experiment.Variant

internal data class QuickActionsData(
    val nudgeVariant: Variant?,
    val bookedSlot: Boolean,
)
