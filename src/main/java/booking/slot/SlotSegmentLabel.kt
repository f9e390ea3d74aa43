/*
 * Maps each grid segment kind to a fixed display string. The primary constructor is private, so a
 * label can only be built from a GridSegment.
 */
package booking.slot

import app.slot.ui.GridSegment

// Display label of a slot grid segment.
@JvmInline
value class SlotSegmentLabel private constructor(
    val value: String,
) {

    constructor(segment: GridSegment) : this(
        when (segment) {
            is GridSegment.CampaignSegment -> "Christmas slots"
            is GridSegment.FromTodaySegment -> "Slots from today"
            is GridSegment.DefaultSegment -> "1 hour slots"
            is GridSegment.SaverSegment -> "Saver slots"
        },
    )
}
