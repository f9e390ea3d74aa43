package com.alrato.sdk.services.slot.model

import dates.toDate
import org.threeten.bp.LocalDate as f_2
import time.Clock

data class AvailableSlotDatesInfo(
    val firstBookableDate: f_2,
    val daysAfterFirstDate: Long,
    val seasonBreaks: List<SeasonBreak>,
    val hasRestrictionsToFirstDateOnwards: Boolean,
    val hasRestrictionsUpToLastDate: Boolean
) {
    val lastBookableDate: f_2 = firstBookableDate.v0(daysAfterFirstDate)

    /**
     * With the restriction on, the picker starts from today rather than the first bookable date.
     */
    val firstCalendarPickerDate: f_2 =
        if (hasRestrictionsToFirstDateOnwards) Clock.now().toDate() else firstBookableDate

    // 93 days: the maximum size of the slot grid
    val lastCalendarPickerDate: f_2 =
        if (hasRestrictionsUpToLastDate) firstCalendarPickerDate.v0(93L) else lastBookableDate

    fun isDateOutOfRestrictionLimits(date: f_2): Boolean {
        return hasRestrictionsToFirstDateOnwards && date.u(firstBookableDate) || hasRestrictionsUpToLastDate && date.t(lastBookableDate)
    }

    /**
     * Both ends are inclusive, so the first and last bookable dates count.
     */
    fun contains(date: f_2): Boolean {
        return date <= lastBookableDate && date >= firstBookableDate
    }
}
