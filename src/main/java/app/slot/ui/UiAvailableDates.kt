package app.slot.ui

import org.threeten.bp.LocalDate

/**
 * The current available interval of dates for a [SlotGridType], representing a season or not.
 * A closed range where:
 * - [startDate] indicates the first date available of the interval.
 * - [endDate] indicates the last date available of the interval.
 * - [campaign] indicates the associated campaign, like EASTER.
 */
data class UiAvailableDates(
        val startDate: LocalDate,
        val endDate: LocalDate,
        val campaign: String?
) {

    /**
     * Returns true if provided [date] is within this [startDate] and [endDate] (included).
     */
    fun containsDate(date: LocalDate) = date in startDate..endDate

    /**
     * Same closed range containsDate checks, so both ends are included; a start after the end
     * gives an empty range.
     */
    val dateRange get() = startDate..endDate
}
